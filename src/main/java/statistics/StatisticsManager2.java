/*
 * Static facade over a single StatisticManager. Builder collects settings, and its start method
 * fetches the StatisticManager instance, stores it as core, configures it and registers the
 * ActivityTracker lifecycle callbacks. The other static forwarding methods first check that core
 * is set, logging an error and returning if not, and otherwise pass their arguments to a core
 * setter or tracking call. getInstance lazily creates the singleton, whose constructor creates the
 * static builder that getBuilder returns.
 */
package statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.stat.device.Callback2;
import app.stat.device.StatLog;
import app.stat.device.StatisticManager;

import com.mivaro.ottstatistics.tools.StatisticConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计模块对外接口
 */
public class StatisticsManager2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile StatisticsManager2 instance;
    /**
     * Set by setCore, which Builder.start calls. While it is null, the forwarding methods do
     * nothing apart from logging an error.
     */
    public static StatisticManager core;
    /**
     * Replaced each time the constructor runs, which getInstance does once.
     */
    public static Builder builder;

    public StatisticsManager2() {
        builder = new Builder();
    }

    public static StatisticManager getCore() {
        return core;
    }

    /**
     * Returns the value just assigned, so the call can be used as an expression.
     */
    public static StatisticManager setCore(StatisticManager core) {
        return StatisticsManager2.core = core;
    }

    // 设备ID
    public static void setDeviceId(String deviceId) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setPpUid(deviceId);
    }

    // 用户标识
    public static void setUserAccount(String userAccount) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setCpuInfo(userAccount);
    }

    // 渠道
    public static void setChannel(String channel) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setAppChannel(channel);
    }

    public static void recordPageView(String vid, String cibntvid) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setControlAndUserMode(vid, cibntvid);
    }

    // 应用版本
    public static void setAppVersion(String appVersion) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setMacValue2(appVersion);
    }


    // 地区编码
    public static void setRegion(String cityId) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setStartType2(cityId);
    }


    public static void setProductId(String productId) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setViptype(productId);
    }


    public static void recordPageEvent(Callback2 extra, String eventId, String infoIds) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.startAsync(true, eventId, infoIds,extra);
    }

    // 设置所有页面自动携带参数
    public static void recordGlobalParams(Map globalParams) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setSysExtra(globalParams);
    }

    public static void recordEventLabel(String preId, String currentId, String data) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setSnIds(preId, currentId, data);
    }

    /**
     * 记录事件
     *
     * @param eventId ⾃定义事件id（String）
     * @param values  ⾃定义事件属性（Map）
     */
    public static void recordEventWithValues(String eventId, Map values) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.startWithParams(true, eventId, values);
    }

    /**
     * 统计用户点击事件
     *
     * @param eventId 事件id
     * @param curl    链接
     * @param values  事件属性
     */
    public static void recordClickEvent(String eventId, String curl, Map values) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        // An empty event id or link, or a null or empty values map, drops the event silently,
        // without a log.
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(curl) || values == null || values.size() <= 0) {
            return;
        }
        // The event is wrapped as eid, curl and evi, with values serialised as a JSONObject, so
        // values {k=v} gives evi {"k":"v"}. The extra map sent with it is empty.
        Map<String, Object> base_values = new HashMap<>();
        base_values.put("eid", eventId);
        base_values.put("curl", curl);
        base_values.put("evi", new JSONObject(values));
        Map<String, String> base_extra = new HashMap<String, String>();
        // 打点
        core.sendCustomEvent(base_values, base_extra);
    }

    // 普通页面事件(通用方法)
    public static void recordData(Context context, StatisticConstant.DataType type, Map data) {
        // Both recordData and recordDataWithExtras funnel into recordEvent with a null name, and
        // recordData also passes a null extra map.
        recordDataWithExtras(context, type, data, null);
    }

    // 普通页面事件(额外参数)
    public static void recordDataWithExtras(Context context, StatisticConstant.DataType type, Map data, Map extra) {
        recordEvent(context, type, null, data, extra);
    }

    public static void recordEvent(Context context, StatisticConstant.DataType type, String name, Map data, Map extra) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.trackEvent(type, name, data, extra);
    }

    // 设置session间隔时间
    public static void setSessionInterval(long interval) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        // The interval is handed to setHeartbeatSeconds unchanged, with no unit conversion here.
        core.setHeartbeatSeconds(interval);

    }

    public static void setSessionTag(String sessionTag) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }

        core.setPhoneCode(sessionTag);
    }

    public static Builder getBuilder() {
        // Calling getInstance first ensures the constructor has created builder; without it, the
        // first call would return null.
        getInstance();
        return builder;
    }

    public static StatisticsManager2 getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (StatisticsManager2.class) {
                if (instance == null) {
                    instance = new StatisticsManager2();
                }
            }
        }
        return instance;
    }

    public static void setSource(String source) {
        if (core == null) {
            StatLog.error("初始化有误，检查后重试！");
            return;
        }
        core.setTerminalType(source);
    }

    public static class Builder {

        /**
         * An empty appKey makes start log an error and return before any core setup.
         */
        public String appKey = "";
        public int reportInterval = 1;
        /**
         * reportMode and crashReport have no setters here, so start passes 0 to setProtocol and
         * false to setDataEnabled unless these public fields are assigned directly.
         */
        public int reportMode = 0;
        public boolean autoTrack = true;
        // APP 生命周期监听
        public Application.ActivityLifecycleCallbacks lifecycleCallbacks =
                new ActivityTracker(this);
        public boolean debugMode;
        public boolean crashReport = false;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setReportInterval(int reportInterval) {
            this.reportInterval = reportInterval;
            return this;
        }

        public Builder setAutoTrack(boolean autoTrack) {
            this.autoTrack = autoTrack;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public void start(Application application) {
            StatLog.info("StatisticsTools start");
            if (TextUtils.isEmpty(appKey)) {
                StatLog.error("appKey 参数有误，检查后重试！");
                return;
            }
            setCore(StatisticManager.getInstance());
            getCore();
            StatLog.enabled = debugMode;
            getCore().init(application.getApplicationContext());
            getCore().setAppId(appKey);
            getCore().setDataEnabled(crashReport);   // 崩溃日志
            // reportInterval goes to setEnvType and reportMode to setProtocol, under the names the
            // core uses.
            getCore().setEnvType(reportInterval);
            getCore().setProtocol(reportMode);
            getCore().setReportEnabled(autoTrack);
            // APP 生命周期
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Unregistering first means a repeated start does not register the same tracker twice,
            // so activity starts are not counted twice.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

}
