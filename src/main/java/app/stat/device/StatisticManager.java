/*
 * Collects device identity and session state for a statistics module and turns app, page, play,
 * click, search, exposure and custom events into JSON records handed to a StatisticsDispatcher.
 * init reads identifiers once (MAC addresses, IMEI, Android ID, OS version, model, screen size)
 * and must run before the send methods, because it creates dataSender and cache. start and stop
 * bracket a session with app start and end records, and scheduleUpdate rotates the session ID and
 * arms a repeating Timer whose period is heartbeatSeconds. The needUpdate flag tells sendSysData
 * when to rebuild the sysdata JSON before reportSession or sendPlayOnline upload. Resumed pages
 * are kept on pageStack so that a later pause can be merged with its resume record.
 */
package app.stat.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mivaro.ottstatistics.tools.StatisticConstant;

import app.stat.config.ConfigLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计单例类
 */
public final class StatisticManager {
    /**
     * Sent as "srcn" in sysdata when non-empty.
     */
    public String sourceName;
    /**
     * Fetched from context on first use in getAppVersion.
     */
    public PackageManager packageManager;

    /**
     * Upload URL, built by buildUploadUrl on first use in sendPlayOnline or reportSession; while
     * it stays empty, the next call tries to build it again.
     */
    public String onlineUrl;
    /**
     * Guards start and stop, so a repeated start or a stop without a start does nothing.
     */
    public boolean started;
    /**
     * Set by start, sent as "apst" in the app end record, and cleared by reset.
     */
    public String launchTime;
    /**
     * Sent as "cm" in app start and end records when non-empty.
     */
    public String controlMode;
    /**
     * Sent as "um" in play and search records when non-empty.
     */
    public String userMode;
    /**
     * Timer period in seconds; setHeartbeatSeconds keeps it within 1..120, and isHeartbeatDue uses
     * half of it.
     */
    public long heartbeatSeconds;
    /**
     * Compared with the current time by isHeartbeatDue; the constructor sets it to the creation
     * time.
     */
    public long lastActiveTime;
    /**
     * Set by stop; scheduleUpdate starts a new session when more than 30 seconds have passed since
     * this time.
     */
    public long lastResumeTime;
    /**
     * Sent as "ter" in sysdata when non-empty.
     */
    public String terminalType;
    /**
     * Sent as "ac" in app start and end records when non-empty.
     */
    public String cpuInfo;
    /**
     * Stored as "width*height" in pixels; init fills it only while it is empty.
     */
    public String screenSize;
    /**
     * Sent as "utp" in sysdata when non-empty.
     */
    public String viptype;
    /**
     * Chosen in init as IMEI, else Android ID, else the buildDeviceId fingerprint; it seeds
     * SessionIdGenerator.
     */
    public String deviceId;
    /**
     * Required for sysdata: sendSysData builds nothing while it is empty. It is also passed to
     * ConfigLoader.
     */
    public String appId;
    /**
     * Sent as "sid"; regenerated by scheduleUpdate after a gap of more than 30 seconds, or by
     * sendSysData when empty.
     */
    public String sessionId;
    /**
     * Looked up from context on first use in init.
     */
    public WindowManager windowManager;
    /**
     * Number of pages accepted by resume tracking in the current session, sent as "sec" with
     * events; reset to 0 when a new session starts.
     */
    public int pageCount;
    /**
     * Looked up from context on first use in getImei.
     */
    public TelephonyManager telephonyManager;

    /**
     * buildUploadUrl maps 0, 1 and 2 to the cached keys ott_sitUrl, ott_prdUrl and ott_preUrl;
     * other values give an empty URL.
     */
    public int envType; // 环境 0=sit 1=prd 2=pre，默认是1
    /**
     * Set by init; getAppVersion, getNetworkType and the device lookups dereference it, and
     * isWifiEnabled returns false while it is null.
     */
    public Context context;
    /**
     * When false, start and stop skip the app start and end records, but the session, timer and
     * uploads still run.
     */
    public boolean reportEnabled;
    /**
     * Created in init with mainHandler; every record built here is passed to it.
     */
    public StatisticsDispatcher dataSender;
    /**
     * Bound to the main looper in the constructor, so runOnMainThread can post work before init
     * and from any thread.
     */
    public Handler mainHandler;
    /**
     * Replaced on every startTimer call; stopTimer cancels it and sets it to null.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Key-value store holding the cached MAC addresses, the upload hosts and the "accessing" flag
     * read by resume tracking.
     */
    public SettingsStore cache;
    /**
     * Run by notifyCallback when non-null.
     */
    public Callback2 callback;
    /**
     * Left empty when no IMEI can be read or the value fails the checks in getImei.
     */
    public String imeiId; // imei编号
    /**
     * Left empty when the platform value is shorter than 15 characters, contains a colon or
     * appears in NULL_ANDROID_ID.
     */
    public String androidId;
    /**
     * Sent as "phn" in sysdata when non-empty.
     */
    public String phoneCode;
    /**
     * Maps of resumed pages that have not been paused yet, in resume order; the last element is
     * the most recent page and is used to drop repeated resumes.
     */
    public List pageStack;
    /**
     * Read from the package info in init; sysdata sends it as "apv" unless appVersionOverride is
     * set.
     */
    public String appVersion;
    /**
     * Manufacturer followed by model; sysdata sends it as "di" unless deviceOverride is set.
     */
    public String deviceModel;
    public String osVersion;
    /**
     * snId, ppId, loginId and ppUid are stored without normalizing empties; sysdata includes each
     * one only when non-empty.
     */
    public String snId;
    public String ppId;
    public String loginId;
    public String ppUid;
    /**
     * Becomes the "ext" object of the app end record; sendAppEnd writes sdknm into this map, and
     * reset clears it.
     */
    public Map exitParams; // 退出时的扩展参数
    /**
     * Sent as "furl" with the next accepted resume, then replaced by that page's curl.
     */
    public String referrerUrl; // 页面来源地址
    /**
     * Set by setters whose values feed sysdata; sendSysData clears it before rebuilding.
     */
    public boolean needUpdate; // sysdata更新标志
    /**
     * Stays empty when appId is empty or JSON building fails.
     */
    public String sysDataJson; // 最后一次的sysdata的json值
    /**
     * Copied into the sysdata "ext" object before imei_id, Android_id and ppuid, so those keys win
     * on a clash.
     */
    public Map extraSysParams; // 额外的sysdata
    public String romChannel; // 操作系统渠道
    public String appChannel; // 应用渠道
    /**
     * A non-empty value replaces appVersion in sysdata; deviceOverride does the same for
     * deviceModel.
     */
    public String appVersionOverride;
    public String deviceOverride;
    /**
     * buildUploadUrl uses https only for 1; any other value gives http.
     */
    public int protocol; // 协议 0，http. 1，https
    /**
     * Written by setTimestamp and cleared by reset.
     */
    public String timestamp;
    /**
     * While false, scheduleUpdate sends the app config on every call; markSent sets it to true.
     */
    public boolean dataSent;
    /**
     * Sent as "apstp" in app start and end records when non-empty.
     */
    public String startType; // app启动方式
    /**
     * getMacValue prefers wireMac, then wifiMac, then the buildDeviceId fingerprint; macValue,
     * once set or filled by sendSysData, is sent as "mac".
     */
    public String wireMac;
    public String wifiMac;
    public String macValue;
    /**
     * Pending H5 page record; saveH5PageInfo sends and clears it before the next resume, pause or
     * stop.
     */
    public Map h5PageInfo = null; //h5页面数据
    public static StatisticManager instance;

    /**
     * 创建应用后，初始化相关参数
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public void init(Context context) {
        // Must run before start, scheduleUpdate or any send method, since dataSender and cache are
        // created only here.
        this.context = context;
        this.cache = SettingsStore.getInstance(context);
        this.dataSent = false;
        // mainHandler already exists because the constructor created it.
        this.dataSender = new StatisticsDispatcher(context, mainHandler);

        Context ctx = this.context;
        appVersion = getAppVersion();

        // mac
        String tempMac = cache.getValue("ott_wifimac");
        StatLog.error("getWifiMac -mac- cache = " + tempMac);
        // A MAC saved by an earlier run under ott_wifimac is reused; the hardware is probed only
        // when nothing is cached.
        if (TextUtils.isEmpty(tempMac)) {
            // Below API 23 the address comes from WifiInfo; from API 23 on it is read from the
            // sysfs file for wlan0.
            if (Build.VERSION.SDK_INT < 23) {
                WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                String s = "";
                // WifiInfo is queried only while Wi-Fi is on; otherwise this path yields an empty
                // string.
                if (isWifiEnabled()) {
                    s = wifiInfo.getMacAddress();
                }
                if (TextUtils.isEmpty(s)) {
                    tempMac = "";
                } else {
                    tempMac = s.toUpperCase();
                }
                StatLog.error("-mac- getMacBeforeM() = " + tempMac);
            } else {
                tempMac = loadFileAsString("/sys/class/net/wlan0/address");
                // The file usually holds 17 address characters plus a newline, such as
                // "aa:bb:cc:dd:ee:ff\n"; upper-casing and cutting to 17 characters drops the
                // newline. Shorter contents are kept as read.
                if (!TextUtils.isEmpty(tempMac) && tempMac.length() >= 17) {
                    tempMac = tempMac.toUpperCase();
                    tempMac = tempMac.substring(0, 17);
                }
                StatLog.error("-mac- getMacAfterM() = " + tempMac);
            }
            if (TextUtils.isEmpty(tempMac)) {
                // Last fallback: enumerate the network interfaces and format the wlan0 hardware
                // address.
                tempMac = getWifiMacAddress();
            }
            if (TextUtils.isEmpty(tempMac)) {
                tempMac = "";
            } else {
                // The result is cached only while Wi-Fi is on, so a value found with Wi-Fi off is
                // used for this run but probed again next time.
                if (isWifiEnabled()) {
                    cache.overwriteValue("ott_wifimac", tempMac);
                }
            }
            StatLog.error("getWifiMac -mac- tempMac = " + tempMac);
        }
        this.wifiMac = tempMac;
        // readWireMac keeps its own cache under ott_wiremac.
        tempMac = readWireMac();
        this.wireMac = tempMac;

        // getImei looks up the service through this.context; ctx is used only for error logging.
        imeiId = getImei(ctx);

        String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(android_id)) {
            // Values that are too short, contain a colon, or are repeated zeros or ones (15 or 16
            // digits) are treated as no Android ID.
            if (android_id.length() < 15 || android_id.contains(":") || NULL_ANDROID_ID.contains(android_id)) {
                androidId = "";
            } else {
                androidId = android_id;
            }
        } else {
            androidId = "";
        }

        String tempDeviceId;
        // Example: with no IMEI and an Android ID rejected as "0000000000000000", the next check
        // falls through to the buildDeviceId fingerprint.
        if (!TextUtils.isEmpty(imeiId)) {
            tempDeviceId = imeiId;
        } else {
            tempDeviceId = androidId;
        }
        if (TextUtils.isEmpty(tempDeviceId)) {
            tempDeviceId = buildDeviceId();
        }
        if (TextUtils.isEmpty(tempDeviceId)) {
            tempDeviceId = "";
        }

        StatLog.debug("deviceID = " + tempDeviceId);
        this.deviceId = tempDeviceId;

        // 版本号
        String version = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(version)) {
            version = "";
        }
        this.osVersion = version;

        // 版本型号
        String model = Build.MODEL;
        String phoneType = Build.MANUFACTURER;
        if (TextUtils.isEmpty(model)) {
            model = "";
        }
        if (TextUtils.isEmpty(phoneType)) {
            phoneType = "";
        }
        // Joined without a separator, so manufacturer "Acme" and model "X1" give "AcmeX1".
        this.deviceModel = phoneType + model;

        // Computed once; a screenSize that is already non-empty is kept. A 1920 by 1080 display
        // gives "1920*1080".
        if (TextUtils.isEmpty(this.screenSize)) {
            if (this.windowManager == null) {
                this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            }
            WindowManager windowManager = this.windowManager;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            this.screenSize = screenWidth + "*" + screenHeight;
            float density = displayMetrics.density;
            StatLog.error("screenWH = " + this.screenSize + " density = " + density);
        }

    }

    /* ================
     *  无效的android_id
     * ================ */
    private static final List<String> NULL_ANDROID_ID = Arrays.asList("000000000000000", "0000000000000000",
            "111111111111111", "1111111111111111");

    /**
     * 获取wlan0网卡的mac地址
     *
     * @return
     */
    public static String getWifiMacAddress() {
        // The result stays empty when no interface is named wlan0, it has no hardware address, or
        // enumeration throws.
        String str = "";
        String strMacAddr = "";
        try {

            // Every interface is scanned and the name is matched case-insensitively; if several
            // match, the last one wins.
            for (Object localObject = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                    ((Iterator) localObject).hasNext();) {
                NetworkInterface networkInterface = (NetworkInterface) ((Iterator) localObject).next();
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two upper-case hex digits and a colon; removing
                            // the trailing colon leaves 17 characters for a 6-byte address.
                            builder.append(String.format("%02X:", new Object[] { Byte.valueOf(b) }));
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        strMacAddr = builder.toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(strMacAddr)) {
            str = strMacAddr;
        }
        StatLog.error("-mac- getWifiMacValue() = " + str);
        return str;
    }

    /**
     * Returns the whole file read in 1024-character chunks, trailing newline included, so callers
     * trim it; a missing file or read error is printed and whatever was read so far, possibly
     * nothing, is returned.
     */
    public static String loadFileAsString(String filePath) {
        StringBuffer localStringBuffer = new StringBuffer(1000);
        try {
            BufferedReader in = new BufferedReader(new FileReader(filePath));
            char[] arrayOfChar = new char[1024];
            int i;
            while ((i = in.read(arrayOfChar)) != -1) {
                localStringBuffer.append(String.valueOf(arrayOfChar, 0, i));
            }
            in.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        StatLog.error("-mac- loadFileAsString() = " + localStringBuffer.toString());
        return localStringBuffer.toString();
    }
    /**
     * 单例
     *
     * @return StatisticManager
     */
    public static StatisticManager getInstance() {
        // The first call creates the shared instance and later calls return it; init still has to
        // be called on it.
        if (StatisticManager.instance == null) {
            instance = new StatisticManager();
        }

        return instance;
    }

    /**
     * Gives string fields empty defaults rather than null and creates the handler and collections,
     * but reads no device data; launchTime, timestamp, sysDataJson and extraSysParams stay null
     * until set.
     */
    public StatisticManager() {
        this.started = false;
        this.deviceId = "";
        this.wireMac = "";
        this.wifiMac = "";
        this.macValue = "";
        this.pageCount = 0;
        this.sessionId = "";
        this.referrerUrl = "";
        // Matches the upper bound that setHeartbeatSeconds enforces.
        this.heartbeatSeconds = 120; // 默认2分钟发一次
        this.lastActiveTime = 0L;
        this.lastResumeTime = 0L;
        this.envType = 1;
        this.protocol = 0;
        this.terminalType = "";
        this.viptype = "";
        this.phoneCode = "";
        this.startType = "";
        this.controlMode = "";
        this.userMode = "";

        this.snId = "";
        this.loginId = "";
        this.ppId = "";
        this.ppUid = "";
        this.sourceName = "";
        this.appId = "";
        this.osVersion = "";
        this.deviceModel = "";
        this.appVersion = "";
        this.deviceOverride = "";
        this.appVersionOverride = "";
        this.romChannel = "";
        this.appChannel = "";
        this.imeiId = "";
        this.androidId = "";

        this.callback = null;
        this.screenSize = "";
        this.cpuInfo = "";
        // Starts true, so the first sendSysData call builds sysdata.
        this.needUpdate = true;
        this.dataSent = false;
        this.onlineUrl = "";
        this.reportEnabled = true;
        this.exitParams = new HashMap();
        this.h5PageInfo = null;
        this.mainHandler = new SessionHandler(this, Looper.getMainLooper());
        this.pageStack = new ArrayList();

        // Overrides the 0 set above, so isHeartbeatDue counts from creation time.
        this.lastActiveTime = System.currentTimeMillis();
    }

    /**
     * 启动或重启session
     */
    public void scheduleUpdate() {
        // The app config is resent on each call until markSent sets dataSent.
        if (!dataSent) {
            ConfigLoader configLoader = ConfigLoader.getInstance(this.context);
            String keyValue = configLoader.buildConfig(this.protocol, this.envType, appId);
            dataSender.sendAppConfig(keyValue);
        }

        // 距上次退出超过30秒时，重新生成sessionId
        if ((System.currentTimeMillis() - this.lastResumeTime) > 30 * 1000) {
            // The session ID is part of sysdata, so sysdata has to be rebuilt.
            this.needUpdate = true;
            this.sessionId = SessionIdGenerator.generate(deviceId);
            StatLog.debug("setSessionID--called:" + sessionId);
            this.pageCount = 0;
        }

        // Converts seconds to milliseconds; 120 gives 120000, used as both the first delay and the
        // period.
        long k = this.heartbeatSeconds * 1000L;
        startTimer(k);

    }

    /**
     * 获取设备号
     *
     * @return
     */
    @SuppressLint("NewApi")
    public static String buildDeviceId() {
        // Builds "S" followed by 13 digits, each the last decimal digit of the length of a Build
        // string; a 5-character BOARD adds 5 and a 12-character one adds 2. API 21 and later use
        // the first SUPPORTED_ABIS entry, older releases CPU_ABI.
        StringBuilder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new StringBuilder("S");
            builder.append(Build.BOARD.length() % 10)
                   .append(Build.BRAND.length() % 10)
                   .append(Build.SUPPORTED_ABIS[0].length() % 10);
        } else {
            builder = new StringBuilder("S");
            builder.append(Build.BOARD.length() % 10)
                   .append(Build.BRAND.length() % 10)
                   .append(Build.CPU_ABI.length() % 10);
        }
        String creatUID = builder.append(Build.DEVICE.length() % 10)
                                 .append(Build.DISPLAY.length() % 10)
                                 .append(Build.HOST.length() % 10)
                                 .append(Build.ID.length() % 10)
                                 .append(Build.MANUFACTURER.length() % 10)
                                 .append(Build.MODEL.length() % 10)
                                 .append(Build.PRODUCT.length() % 10)
                                 .append(Build.TAGS.length() % 10)
                                 .append(Build.TYPE.length() % 10)
                                 .append(Build.USER.length() % 10)
                                 .toString();
        StatLog.error("creatUID = " + creatUID);
        return creatUID;
    }

    /**
     * 在主线程执行启动任务
     */
    public void startWithParams(boolean update, String sdkName, Map params) {
        // runOnMainThread runs the task at once on the main thread, otherwise posts it, so the
        // work may finish after this returns.
        runOnMainThread(new LaunchStartTask(this, update, sdkName, params));
    }

    /**
     * 在主线程执行任务
     *
     * @param allowReentry
     * @param sdkName
     */
    public void startAsync(boolean allowReentry, String sdkName, String appType, Callback2 task) {
        // Like startWithParams, the task runs inline on the main thread or is posted to
        // mainHandler.
        runOnMainThread(new LogoutTask(this, task, allowReentry, sdkName, appType));
    }

    /**
     * 发送事件
     *
     * @param dataType StatisticConstant.DataType
     * @param sdkName
     * @param map
     * @param extParamMap
     */
    public void trackEvent(StatisticConstant.DataType dataType, String sdkName, Map map, Map extParamMap) {
        StatLog.debug("setTypeParams type = " + dataType.name());
        // A null map is logged and the event is dropped.
        if (map == null) {
            StatLog.error("map数据为空，请检查传参！");
            return;
        }

        // Works on a copy so that keys added below (viewtp, ct, sec, ext and others) do not change
        // the caller's map.
        Map tempMap = new HashMap();
        tempMap.putAll(map);

        if (!TextUtils.isEmpty(sdkName)) {
            // A non-null extParamMap from the caller gets sdknm written into that same map; a new
            // map is made only when none was passed.
            if (extParamMap == null) {
                extParamMap = new HashMap();
            }
            extParamMap.put("sdknm", sdkName);
        }

        // Types without a case here are ignored.
        switch (dataType) {
            case PLAY: {
                // PLAY, PLAYONLINE, CLICK, ONRESUME and ONPAUSE add viewtp; exposure, search and
                // custom events do not.
                tempMap.put("viewtp", StatisticConstant.sourceType);
                sendPlay(tempMap, extParamMap);
                return;
            }
            case PLAYONLINE: {
                tempMap.put("viewtp", StatisticConstant.sourceType);
                sendPlayOnline(tempMap, extParamMap);
                return;
            }
            case CUSTOMEEVENT: {
                sendCustomEvent(tempMap, extParamMap);
                return;
            }
            case EXPOSURE: {
                StatLog.debug("Static---setExposure---start--");
                // No viewtp is added for exposures, so an empty input map is rejected here.
                if (tempMap.size() > 0) {
                    if (extParamMap != null && extParamMap.size() > 0) {
                        tempMap.put("ext", new JSONObject(extParamMap));
                    }
                    // "ct" is the current time and "sec" the number of the current page, copied as
                    // a string.
                    tempMap.put("ct", SessionUtils.currentTime());
                    tempMap.put("sec", pageCount + "");
                    // Exposure records go through postAppend; the other event types in this switch
                    // use enqueueAppend or sendPlayOnline.
                    dataSender.postAppend("ott_exposure", mapToJson(tempMap));
                } else {
                    StatLog.error("-setExposure- 数据有误");
                }
                StatLog.debug("Static---setExposure---end--");
                return;
            }
            case CLICK: {
                tempMap.put("viewtp", StatisticConstant.sourceType);
                sendClick(tempMap, extParamMap);
                return;
            }
            case SERACH: {
                StatLog.debug("Static---setSearch---start--");
                if (tempMap.size() > 0) {
                    if (!TextUtils.isEmpty(userMode)) {
                        tempMap.put("um", userMode);
                    }
                    if (extParamMap != null && extParamMap.size() > 0) {
                        tempMap.put("ext", new JSONObject(extParamMap));
                    }
                    tempMap.put("ct", SessionUtils.currentTime());
                    tempMap.put("sec", pageCount + "");
                    dataSender.enqueueAppend("ott_search", mapToJson(tempMap));
                } else {
                    StatLog.error("-setSearch- 必传字段有误");
                }
                StatLog.debug("Static---setSearch---end--");
                return;
            }
            case ONRESUME: {
                tempMap.put("viewtp", StatisticConstant.sourceType);
                StatLog.debug("Static---onResume---start--");
                StatLog.debug(tempMap.toString());
                // A pending H5 page record is sent first so it does not stay open across native
                // pages.
                if (h5PageInfo != null) {
                    saveH5PageInfo();
                }

                // 避免原生和H5的重复数据
                String curl = (String) tempMap.get("curl");
                // The curl read here is only logged; the check below reads it again.
                StatLog.error(curl + " - " + (curl == null ? 0 : curl.length()));

                if (tempMap.size() > 0) {
                    String curl0 = (String) tempMap.get("curl");
                    boolean isExit = false;

                    // A resume is dropped when curl is missing or empty, or equals the curl of the
                    // top stack entry. Example: resuming home, home drops the second; home,
                    // detail, home accepts all three.
                    if (!TextUtils.isEmpty(curl0)) {
                        if (pageStack != null && pageStack.size() > 0) {
                            String lastCurl = (String) ((Map) pageStack.get(pageStack.size() - 1)).get("curl");
                            if (!TextUtils.isEmpty(lastCurl) && curl0.equals(lastCurl)) {
                                isExit = true;
                            }
                        }
                    } else {
                        isExit = true;
                    }

                    if (isExit) {
                        return;
                    }

                    if (extParamMap != null && extParamMap.size() > 0) {
                        tempMap.put("ext", new JSONObject(extParamMap));
                    }
                    // "it" holds the resume time; pageCount rises before use, so the first
                    // accepted page of a session gets sec "1".
                    tempMap.put("it", SessionUtils.currentTime());
                    tempMap.put("furl", referrerUrl);
                    pageCount++;
                    tempMap.put("sec", pageCount + "");

                    // The copy kept on the stack is what sendPause later merges with the pause
                    // parameters.
                    Map tempMap2 = new HashMap();
                    tempMap2.putAll(tempMap);

                    String accessing = cache.getValue("accessing");
                    StatLog.info("Static---ACCESSING = " + accessing);
                    // The ott_page_new record is sent only when the cached "accessing" value ends
                    // with "1", but the page is pushed on the stack either way, so its pause is
                    // still matched.
                    if (!TextUtils.isEmpty(accessing) && accessing.endsWith("1")) {
                        dataSender.enqueueAppend("ott_page_new", mapToJson(tempMap));
                    }
                    pageStack.add(tempMap2);

                    // The current page becomes the referrer for the next accepted resume.
                    referrerUrl = curl0;
                } else {
                    StatLog.error("-onResume- 数据有误");
                }

                StatLog.debug("Static---onResume---end--");
                return;
            }
            case ONPAUSE: {
                tempMap.put("viewtp", StatisticConstant.sourceType);
                sendPause(tempMap, extParamMap);
                return;
            }
        }
    }

    /**
     * Static accessor for the pending H5 page record.
     */
    public static Map getH5PageInfo(StatisticManager manager) {
        return manager.h5PageInfo;
    }

    /**
     * Adds the out time "ot" to the pending H5 record, sends a copy as ott_page and clears the
     * field; h5PageInfo must be non-null, which each caller here checks first.
     */
    @SuppressWarnings("unchecked")
    public void saveH5PageInfo() {
        StatLog.info("pageinfo---saveH5PageInfo---start--");

        String ct2 = SessionUtils.currentTime();
        h5PageInfo.put("ot", ct2);

        dataSender.enqueueAppend("ott_page", mapToJson(new HashMap(h5PageInfo)));

        // Clearing the field keeps the same record from being sent twice.
        h5PageInfo = null;

        StatLog.info("pageinfo---saveH5PageInfo---end--");
    }

    /**
     * Runs the stored callback when one has been set.
     */
    public static void notifyCallback(StatisticManager manager) {
        if (manager.callback != null) {
            manager.callback.execute();
        }
    }

    // 运行当前任务
    public void runOnMainThread(Runnable task) {
        // The task runs at once on the main thread; from other threads it is posted and runs
        // later, so callers cannot rely on its effects when this returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 获取imei
     *
     * @param context Context
     * @return String
     */
    @SuppressLint({"MissingPermission"})
    public String getImei(Context context) {
        String res = "";
        // The service comes from this.context, so init must have set it; the context parameter is
        // used only for error logging.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        String deviceID = "";
        try {
            // Below API 23 a single getDeviceId call is made; later releases try each phone slot
            // and take the first non-empty ID.
            if (Build.VERSION.SDK_INT < 23) {
                deviceID = telephonyManager.getDeviceId();
            } else {
                for (int j = 0; j < telephonyManager.getPhoneCount(); j++) {
                    deviceID = telephonyManager.getDeviceId(j);
                    if (!TextUtils.isEmpty(deviceID)) {
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(deviceID)) {
                // Only 15-character IDs are kept; any other length leaves the result empty.
                if (deviceID.length() == 15) {
                    boolean isAllSameChar = true;
                    // The array is in ascending order, which Arrays.binarySearch needs; a 15-digit
                    // run of one digit, such as "111111111111111" at index 1, gives a non-negative
                    // index and is rejected.
                    String[] arr = { "000000000000000", "111111111111111", "222222222222222",
                            "333333333333333", "444444444444444", "555555555555555", "666666666666666",
                            "777777777777777", "888888888888888", "999999999999999" };
                    int isAllSame = Arrays.binarySearch(arr, deviceID);

                    if (isAllSame >= 0) {
                        isAllSameChar = true;
                    } else {
                        isAllSameChar = false;
                    }

                    if (!isAllSameChar) {
                        res = deviceID;
                    }
                }
            }
            // Set on a normal return so the next sendSysData rebuilds with the new IMEI.
            needUpdate = true;
        } catch (Exception e) {
            // Failures such as a SecurityException without phone permission return whatever was
            // read before the exception, without the length and repeated-digit checks.
            StatLog.errorWithContext(context, e.getMessage());
            // 出错时返回当时读取到的值
            res = deviceID;
        }

        return res;
    }

    /**
     * 获取应用版本号
     *
     * @return appVersion
     */
    public String getAppVersion() {
        // Any exception, such as the package not being found, leaves the empty default.
        String appVersion = "";
        try {
            if (packageManager == null) {
                packageManager = context.getPackageManager();
            }
            appVersion = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return appVersion;
    }

    /**
     * 重置session时用到的变量
     */
    public void reset() {
        // Clears page and launch state but leaves sessionId and pageCount alone; those are reset
        // by scheduleUpdate when a new session starts.
        pageStack.clear();
        referrerUrl = "";
        launchTime = "";
        timestamp = "";
        exitParams.clear();
    }

    /**
     * Cancels and drops both the Timer and its task; does nothing when neither exists.
     */
    public void stopTimer() {
        StatLog.debug("cancel timer task");
        if (this.timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 启动定时任务
     *
     * @param delay
     */
    public void startTimer(long delay) {
        // Stopping first keeps this manager to one timer. Each call starts a new Timer thread, and
        // Timer.schedule throws IllegalArgumentException for a negative delay or a period that is
        // not positive.
        stopTimer();
        StatLog.debug("start timer task");
        timer = new Timer();
        // SessionTimerTask runs on the Timer's background thread, not on the main thread.
        timerTask = new SessionTimerTask(StatisticManager.this);
        timer.schedule(timerTask, delay, delay);
    }

    /* 以下是get、set方法 */

    public void setProtocol(int protocol) {
        // Read by buildUploadUrl; 1 selects https.
        this.protocol = protocol;
    }

    /**
     * 用于设置环境 0:sit 1:prd 2:pre
     *
     * @param envType
     */
    public void setEnvType(int envType) {
        // Only 0, 1 and 2 map to an upload host in buildUploadUrl.
        this.envType = envType;
    }

    /**
     * 设置心跳间隔时间，默认2分钟发一次。不能超过2分钟。
     *
     * @param second 秒
     */
    public void setHeartbeatSeconds(long second) {
        // Out-of-range values fall back to 120: 0 or 300 become 120, while 30 is kept.
        if (second <= 0 || second > 120) {
            second = 120L;
        }
        heartbeatSeconds = second;
        // The follow-up work goes through runOnMainThread, so it runs inline on the main thread or
        // later from elsewhere.
        runOnMainThread(new SessionDelayTask(this));
    }

    /**
     * 空方法
     *
     * @param pause
     */
    public void setDataEnabled(boolean pause) {
    }

    /**
     * 是否发送app启动和退出数据，默认true
     *
     * @param reportEnabled Boolean
     */
    public void setReportEnabled(boolean reportEnabled) {
        // Read by start and stop only.
        this.reportEnabled = reportEnabled;
    }

    /**
     * 设置app启动方式
     *
     * @param startType
     */
    public void setStartType2(String startType){
        // startType goes into app start and end records, not sysdata, so needUpdate is not set.
        if (TextUtils.isEmpty(startType)) {
            startType = "";
        }

        this.startType = startType;
        StatLog.debug("setStartType() type = " + startType);
    }

    /**
     * 设置终端类型
     *
     * @param terminalType
     */
    public void setTerminalType(String terminalType) {
        // The terminal type is part of sysdata, so the next sendSysData rebuilds it.
        needUpdate = true;

        if (TextUtils.isEmpty(terminalType)) {
            terminalType = "";
        }

        this.terminalType = terminalType;
        StatLog.debug("setTerminalType terminalType = " + terminalType);
    }

    /**
     * 获取网络连接类型
     *
     * @return 2G 3G 4G WiFi Wired unknown 无网络
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public String getNetworkType() {
        // netStateCode is overwritten by the network type before the switch and is never returned.
        int netStateCode = 3;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is not connected or connecting, the no-network
            // string is returned.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                netStateCode = networkInfo.getType();
                switch (netStateCode) {
                    case ConnectivityManager.TYPE_MOBILE: // 手机网络
                        // Mobile subtypes not listed below give "unknown".
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return "2G";
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                return "3G";
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return "4G";
                            default:
                                return "unknown";
                        }
                    case ConnectivityManager.TYPE_WIFI:
                        return "WiFi";
                    case ConnectivityManager.TYPE_ETHERNET:
                        return "Wired";
                    default:
                        return "unknown";
                }
            } else {
                return "无网络";
            }
        } catch (SecurityException e) {
            StatLog.debug("权限错误，请添加权限android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception e) {
            StatLog.debug("获取网络状态发送异常");
        }
        return "无网络";
    }

    /**
     * 设置应用id
     *
     * @param appId
     */
    public void setAppId(String appId) {
        // An empty appId stops sendSysData from building sysdata at all.
        this.needUpdate = true;
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }
        this.appId = appId;
    }
    /**
     * 设置应用渠道
     *
     * @param appType
     */
    public void setAppChannel(String appType) {
        // Sent as "apcn" in sysdata.
        this.needUpdate = true;
        if (TextUtils.isEmpty(appType)) {
            appType = "";
        }
        this.appChannel = appType;
    }

    /**
     * 设置controlMode和userMode
     *
     * @param controlMode
     * @param userMode
     */
    public void setControlAndUserMode(String controlMode, String userMode) {
        // Neither mode is a sysdata field, so needUpdate is not set.
        if (TextUtils.isEmpty(controlMode)) {
            controlMode = "";
        }
        this.controlMode = controlMode;

        if (TextUtils.isEmpty(userMode)) {
            userMode = "";
        }
        this.userMode = userMode;

        StatLog.debug("setPPTVMode() controlMode = " + controlMode + " userMode = " + userMode);
    }
    /**
     * 设置会员类型
     *
     * @param viptype
     */
    public void setViptype(String viptype) {
        // Sent as "utp" in sysdata.
        needUpdate = true;

        if (TextUtils.isEmpty(viptype)) {
            viptype = "";
        }
        this.viptype = viptype;
        StatLog.debug("setViptype type = " + viptype);
    }

    /**
     * 设置手机成员编号
     *
     * @param phoneCode
     */
    public void setPhoneCode(String phoneCode) {
        // Sent as "phn" in sysdata.
        if (TextUtils.isEmpty(phoneCode)) {
            phoneCode = "";
        }
        needUpdate = true;
        this.phoneCode = phoneCode;
        StatLog.debug("setPhoneMember phoneCode = " + phoneCode);
    }

    /**
     * 设置ppuid
     *
     * @param ppUid
     */
    public void setPpUid(String ppUid) {
        // Stored as given; sendSysData adds ppuid to ext only when it is non-empty.
        needUpdate = true;
        this.ppUid = ppUid;
    }

    /**
     * 设置账号信息
     *
     * @param snId
     * @param ppId
     */
    public void setSnIds(String snId, String ppId, String loginId) {
        // Null or empty values are stored as given and left out of sysdata.
        needUpdate = true;
        this.snId = snId;
        this.ppId = ppId;
        this.loginId = loginId;
        StatLog.debug("set sn id > ebuyId= " + snId + ",ppId=" + ppId + ",loginId" + loginId);
    }

    /**
     * 设置cpu信息，为空时用空串
     *
     * @param info
     */
    public void setCpuInfo(String info) {
        // Used only in app start and end records, so sysdata is not flagged for rebuild.
        StatLog.error("setCPUInfo() = " + info);
        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        cpuInfo = info;
        StatLog.debug("setCPUInfo info = " + info);
    }

    /**
     * 设置mac地址
     *
     * @param macValue
     */
    public void setMacValue2(String macValue) {
        // Does not set needUpdate, so a new value reaches sysdata only at the next rebuild; an
        // empty value lets sendSysData fill macValue from getMacValue.
        if (TextUtils.isEmpty(macValue)) {
            macValue = "";
        }
        this.macValue = macValue;
        StatLog.error("setMacValue() = " + macValue);
    }

    /**
     * 发送点击统计
     *
     * @param params
     * @param extParams
     */
    public void sendClick(Map params, Map extParams) {
        // params is changed in place; trackEvent passes its own copy.
        StatLog.debug("Static---setClick---start--");
        if (params.size() > 0) {
            if (extParams != null && extParams.size() > 0) {
                params.put("ext", new JSONObject(extParams));
            }

            // "sec" ties the click to the current page number.
            params.put("ct", SessionUtils.currentTime());
            params.put("sec", pageCount + "");

            dataSender.enqueueAppend("ott_click", mapToJson(params));
        } else {
            StatLog.error("-setClick- 数据有误");
        }
        StatLog.debug("Static---setClick---end--");
    }

    /**
     * 发送onPause统计
     *
     * @param params
     * @param extParams
     */
    public void sendPause(Map params, Map extParams) {
        StatLog.debug("Static---onPause---start--");
        StatLog.debug(params.toString());
        // A pending H5 record is closed before the native pause is handled.
        if (h5PageInfo != null) {
            saveH5PageInfo();
        }

        String ot = SessionUtils.currentTime();
        Map tempMap = new HashMap();
        int index = -1;
        // The whole stack is scanned; each entry with the same curl gets a record. Example: with
        // home as sec 1 and detail as sec 2, pausing detail sends detail's resume fields with sec
        // "2" plus the pause fields and "ot".
        for (int i = 0; i < pageStack.size(); i++) {

            Map tempMap2 = (Map) pageStack.get(i);
            // params must carry curl, since equals is called on it; a pause with no matching entry
            // sends nothing.
            if (params.get("curl").equals(tempMap2.get("curl"))) {
                index = i;
                tempMap.putAll(tempMap2);
                // Pause fields are added after the resume fields, so a key in both takes the pause
                // value.
                tempMap.putAll(params);
                tempMap.put("ot", ot);

                if (extParams != null && extParams.size() > 0) {
                    // The pause's ext replaces any ext copied from the resume entry.
                    tempMap.put("ext", new JSONObject(extParams));
                }

                dataSender.enqueueAppend("ott_page", mapToJson(tempMap));
            }
        }

        // Only the last matching entry is removed; if curl matched at indexes 0 and 2, both were
        // sent but index 0 stays on the stack.
        if (index >= 0) {
            pageStack.remove(index);
            StatLog.debug("pageNumber--" + pageCount);
        }
        StatLog.debug("Static---onPause---end--");
    }

    /**
     * 发送CustomEvent统计
     *
     * @param params
     * @param extParams
     */
    public void sendCustomEvent(Map params, Map extParams) {
        // Custom events get no viewtp.
        StatLog.debug("Static---setCustomEvent---start--");
        if (params.size() > 0) {
            if (extParams != null && extParams.size() > 0) {
                params.put("ext", new JSONObject(extParams));
            }

            params.put("ct", SessionUtils.currentTime());
            params.put("sec", pageCount + "");

            // Custom events are added to the ott_customevent queue like other appended records.
            dataSender.enqueueAppend("ott_customevent", mapToJson(params));
        } else {
            StatLog.error("-setCustomEvent- 数据有误");
        }
        StatLog.debug("Static---setCustomEvent---end--");
    }

    /**
     * 获取数据上传地址
     *
     * @return url
     */
    public String buildUploadUrl() {
        StringBuffer url = new StringBuffer();

        if (protocol == 1) {
            url.append("https://");
        } else {
            url.append("http://");
        }

        String micro = "";
        switch (this.envType) {
            case 0:
                micro = cache.getValue("ott_sitUrl");
                break;
            case 1:
                micro = cache.getValue("ott_prdUrl");
                break;
            case 2:
                micro = cache.getValue("ott_preUrl");
                break;
        }

        // A missing host returns "" instead of a bare scheme, so onlineUrl stays empty and is
        // built again on the next upload.
        if (TextUtils.isEmpty(micro)) {
            return "";
        }

        url.append(micro);
        // The built URL is also passed to the dispatcher under ott_upload_url.
        dataSender.enqueue("ott_upload_url", url.toString());
        return url.toString();
    }

    /**
     * app启动时统计(版本型号等启动相关)
     *
     * @param sdkName
     * @param appStartTime
     */
    public void sendAppStart(String sdkName, String appStartTime, Map extParams) {
        StatLog.info("app start sdknm:" + sdkName);

        JSONObject appStartObj = new JSONObject();
        try {
            appStartObj.put("apst", appStartTime);

            // Start type, control mode and CPU info are added only when non-empty; the resolution
            // "rl" is always present.
            if (!TextUtils.isEmpty(startType)) {
                appStartObj.put("apstp", startType);
            }

            if (!TextUtils.isEmpty(controlMode)) {
                appStartObj.put("cm", controlMode);
            }

            if (!TextUtils.isEmpty(this.cpuInfo)) {
                appStartObj.put("ac", cpuInfo);
            }

            appStartObj.put("rl", screenSize);

            // ext is a copy of extParams plus sdknm, and is present even when empty.
            Map tempMap = new HashMap();
            if (extParams != null) {
                tempMap.putAll(extParams);
            }

            if (!TextUtils.isEmpty(sdkName)) {
                tempMap.put("sdknm", sdkName);
            }
            appStartObj.put("ext", new JSONObject(tempMap));
        } catch (JSONException e) {
        }

        // A JSONException is ignored, so the record is sent with the fields put before the
        // failure.
        dataSender.enqueueAppend("ott_appStartTime", appStartObj.toString());

    }

    /**
     * app退出时统计(停留时长等退出相关)
     *
     * @param sdkName
     * @param appStartTime
     */
    public void sendAppEnd(String sdkName, String appStartTime, String launchType) {
        // stop passes an empty sdkName and launchType.
        StatLog.info("app exit sdknm:" + sdkName);

        JSONObject appEndObj = new JSONObject();
        try {
            appEndObj.put("apst", appStartTime);

            // "apet" is the end time and "aprt" carries launchType.
            appEndObj.put("apet", SessionUtils.currentTime());

            appEndObj.put("aprt", launchType);

            appEndObj.put("rl", screenSize);

            if (!TextUtils.isEmpty(cpuInfo)) {
                appEndObj.put("ac", cpuInfo);
            }

            if (!TextUtils.isEmpty(startType)) {
                appEndObj.put("apstp", startType);
            }

            if (!TextUtils.isEmpty(controlMode)) {
                appEndObj.put("cm", controlMode);
            }

            if (!TextUtils.isEmpty(sdkName)) {
                // sdknm is written into exitParams itself, so it stays there until reset clears
                // the map.
                exitParams.put("sdknm", sdkName);
            }
            appEndObj.put("ext", new JSONObject(exitParams));
        } catch (JSONException e) {
            StatLog.error("launch end exception:" + e.toString());
        }

        dataSender.enqueueAppend("ott_appEndTime", appEndObj.toString());

    }

    /**
     * 生成并保存sysdata数据(sn等参数有更新时)
     */
    public void sendSysData() {
        // Records from here on rely on this sysdata being current; reportSession and
        // sendPlayOnline call it just before sending.
        StatLog.error("isUpdate = " + needUpdate);

        // With no change flagged since the last build, nothing is rebuilt or enqueued.
        if (!needUpdate) {
            return;
        }
        // Cleared before building, so an empty appId or a JSON failure is not retried until a
        // setter flags a change again.
        needUpdate = false;

        sysDataJson = "";

        JSONObject sysDataObj = new JSONObject();

        try {
            /* 以下是必传项 */

            // 应用ID，为空时不生成sysdata
            if (TextUtils.isEmpty(appId)) {
                sysDataJson = "";
                return;
            }
            sysDataObj.put("i", appId);

            // 版本
            sysDataObj.put("v", "2.1.6");

            /* 以下为可选项 */

            if (!TextUtils.isEmpty(snId)) {
                sysDataObj.put("snid", snId);
            }

            if (!TextUtils.isEmpty(loginId)) {
                sysDataObj.put("login_id", loginId);
            }

            // ppparter
            if (!TextUtils.isEmpty(ppId)) {
                sysDataObj.put("ppid", ppId);
            }

            // 终端类型
            if (!TextUtils.isEmpty(terminalType)) {
                sysDataObj.put("ter", terminalType);
            }

            // 应用渠道号
            if (!TextUtils.isEmpty(appChannel)) {
                sysDataObj.put("apcn", appChannel);
            }

            // 应用来源
            if (!TextUtils.isEmpty(sourceName)) {
                sysDataObj.put("srcn", sourceName);
            }


            // 应用版本
            if (TextUtils.isEmpty(appVersionOverride)) {
                sysDataObj.put("apv", appVersion);
            } else {
                sysDataObj.put("apv", appVersionOverride);
            }

            // 设备型号
            if (TextUtils.isEmpty(deviceOverride)) {
                sysDataObj.put("di", deviceModel);
            } else {
                sysDataObj.put("di", deviceOverride);
            }

            // 操作系统渠道
            if (!TextUtils.isEmpty(romChannel)) {
                sysDataObj.put("romcn", romChannel);
            }

            // 网络类型
            String connectType = getNetworkType();

            StatLog.error("connectType = " + connectType);
            sysDataObj.put("nt", connectType);

            // 操作系统
            sysDataObj.put("os", osVersion);

            if (!TextUtils.isEmpty(phoneCode)) {
                sysDataObj.put("phn", phoneCode);
            }

            // Covers sysdata built before scheduleUpdate has made a session ID.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = SessionIdGenerator.generate(deviceId);
            }
            sysDataObj.put("sid", sessionId);

            // 会员类型
            if (!TextUtils.isEmpty(viptype)) {
                sysDataObj.put("utp", viptype);
            }

            // "mac" uses macValue (set explicitly or filled here), while "vid" below is always the
            // getMacValue result, so the two differ when setMacValue2 gave another value.
            if (TextUtils.isEmpty(macValue)) {
                macValue = getMacValue();
            }
            sysDataObj.put("mac", macValue);

            String vid = getMacValue();
            sysDataObj.put("vid", vid);

            // 字段合集
            Map sysDataExtParams = new HashMap();
            // Extra fields go in first, so imei_id, Android_id and ppuid below replace any
            // same-named extras.
            if (extraSysParams != null) {
                sysDataExtParams.putAll(extraSysParams);
            }

            if (TextUtils.isEmpty(imeiId)) {
                imeiId = "";
            }
            // imei_id and Android_id are added even when empty.
            sysDataExtParams.put("imei_id", imeiId);

            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
            sysDataExtParams.put("Android_id", androidId);

            if (!TextUtils.isEmpty(ppUid)) {
                sysDataExtParams.put("ppuid", ppUid);
            }

            sysDataObj.put("ext", new JSONObject(sysDataExtParams));

            sysDataJson = sysDataObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatLog.error("SAData---sysdata:" + sysDataJson);


        // Stored under ott_sysData for the dispatcher's upload.
        dataSender.enqueue("ott_sysData", sysDataJson);
    }

    /**
     * 获取mac
     *
     * @return
     */
    public String getMacValue() {
        // Example: wireMac "" and wifiMac set give the Wi-Fi address; with both empty, the
        // buildDeviceId fingerprint stands in.
        StatLog.error("wireMacValue = " + this.wireMac);
        StatLog.error("wifiMacValue = " + this.wifiMac);
        if (TextUtils.isEmpty(this.wireMac)) {
            if (TextUtils.isEmpty(this.wifiMac)) {
                return buildDeviceId();
            } else {
                return this.wifiMac;
            }
        } else {
            return this.wireMac;
        }
    }

    /**
     * A null map is ignored and earlier extras stay; a non-null map is kept by reference and marks
     * sysdata for rebuild.
     */
    public void setSysExtra(Map extraSysParams) {
        StatLog.info("extra sys ext>" + extraSysParams);
        if (extraSysParams == null) {
            return;
        }
        needUpdate = true;
        this.extraSysParams = extraSysParams;
    }

    /**
     * 发送播放统计
     *
     * @param params
     * @param extParams
     */
    public void sendPlay(Map params, Map extParams) {
        // Play records carry userMode as "um" and the current page number as "sec".
        StatLog.debug("Static---setPlay---start--");
        if (params.size() > 0) {
            if (extParams != null && extParams.size() > 0) {
                params.put("ext", new JSONObject(extParams));
            }

            if (!TextUtils.isEmpty(userMode)) {
                params.put("um", userMode);
            }

            params.put("ct", SessionUtils.currentTime());
            params.put("sec", pageCount + "");

            dataSender.enqueueAppend("ott_play", mapToJson(params));
        } else {
            StatLog.error("-setPlay- 数据有误");
        }
        StatLog.debug("Static---setPlay---end--");
    }

    /**
     * 发送在线播放统计
     *
     * @param params
     * @param extParams
     */
    public void sendPlayOnline(Map params, Map extParams) {
        // Unlike the queued records, this one goes straight to dataSender.sendPlayOnline with the
        // upload URL.
        StatLog.debug("Static---setPlayOnline---start--");
        if (params.size() > 0) {
            if (extParams != null && extParams.size() > 0) {
                params.put("ext", new JSONObject(extParams));
            }

            params.put("ct", SessionUtils.currentTime());
            params.put("sec", pageCount + "");

            // Builds the URL on first use; an empty host leaves it empty.
            if (TextUtils.isEmpty(onlineUrl)) {
                onlineUrl = buildUploadUrl();
            }

            // Makes sure sysdata is current before the online record is sent.
            sendSysData();

            dataSender.sendPlayOnline(onlineUrl, mapToJson(params));
        } else {
            StatLog.error("-setPlayOnline- 数据有误");
        }
        StatLog.debug("Static---setPlayOnline---end--");
    }

    /**
     * 数据发送
     *
     * @param flag
     */
    public void reportSession(int flag) {
        // The flag is passed through to dataSender.upload; stop uses 2.
        if (TextUtils.isEmpty(onlineUrl)) {
            onlineUrl = buildUploadUrl();
        }
        sendSysData();
        dataSender.upload(onlineUrl, flag);
    }

    /**
     * json map -> json string
     *
     * @param map
     */
    @SuppressWarnings("unchecked")
    public static String mapToJson(Map map) {
        // Copies each entry into a JSONObject, so JSONObject values such as ext are embedded as
        // objects; a JSONException, for example from a NaN number, is printed and the entries
        // copied so far are returned.
        JSONObject json = new JSONObject();

        try {
            Iterator iter = map.entrySet().iterator();
            Map.Entry entry = null;
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                json.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * 判断心跳时间是否满足间隔
     *
     * @return Boolean
     */
    public static boolean isHeartbeatDue(StatisticManager manager) {
        // Example: with heartbeatSeconds 120 the threshold is 60000 ms, so activity 50 seconds ago
        // gives false and 61 seconds ago gives true.
        return (System.currentTimeMillis() - (manager.lastActiveTime) >= (manager.heartbeatSeconds * 1000L / 2));
    }

    /**
     * Static forwarders from here down read or change the state of the manager they are given.
     */
    public static void startTimerFor(StatisticManager manager, long delay) {
        manager.startTimer(delay);
    }

    public static void triggerScheduleUpdate(StatisticManager manager) {
        manager.scheduleUpdate();
    }

    public static void reportAppStart(StatisticManager manager, String sdkName, String launchTime, Map extParams) {
        manager.sendAppStart(sdkName, launchTime, extParams);
    }

    public static boolean isStarted(StatisticManager manager) {
        return manager.started;
    }

    /**
     * Clears started and returns false.
     */
    public static boolean clearStarted(StatisticManager manager) {
        boolean started = false;
        manager.started = started;
        return started;
    }

    /**
     * Sets dataSent, which stops scheduleUpdate from resending the app config.
     */
    public static boolean markSent(StatisticManager manager) {
        boolean running = true;
        manager.dataSent = running;
        return running;
    }

    public static long getHeartbeatSeconds(StatisticManager manager) {
        return manager.heartbeatSeconds;
    }

    /**
     * Builds the upload URL and sysdata if needed, then asks the dispatcher to upload with this
     * flag.
     */
    public static void reportHeartbeat(StatisticManager manager, int type) {
        manager.reportSession(type);
    }

    public static void clearSession(StatisticManager manager) {
        manager.reset();
    }

    /**
     * Stores the callback that notifyCallback runs and returns it.
     */
    public static Callback2 setCallback(StatisticManager manager, Callback2 task) {
        manager.callback = task;
        return task;
    }

    /**
     * Returns the stored value; isHeartbeatDue measures from it.
     */
    public static long setLastActiveTime(StatisticManager manager, long lastActiveTime) {
        manager.lastActiveTime = lastActiveTime;
        return lastActiveTime;
    }

    /**
     * Returns the stored value; scheduleUpdate compares it with the current time against the
     * 30-second limit.
     */
    public static long setLastResumeTime(StatisticManager manager, long lastResumeTime) {
        manager.lastResumeTime = lastResumeTime;
        return lastResumeTime;
    }

    public static String setTimestamp(StatisticManager manager, String timestamp) {
        manager.timestamp = timestamp;
        return timestamp;
    }

    public static void saveH5PageInfo(StatisticManager manager) {
        manager.saveH5PageInfo();
    }

    // 判断wifi是否打开
    public boolean isWifiEnabled() {
        // Used by init to decide whether Wi-Fi data can be read and cached.
        if (this.context == null) {
            return false;
        }
        WifiManager wifiManger = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
        if (wifiManger.isWifiEnabled()) {
            return true;
        }
        return false;
    }

    public static String getLaunchTime(StatisticManager manager) {
        return manager.launchTime;
    }

    public static String getTimestamp(StatisticManager manager) {
        return manager.timestamp;
    }

    /**
     * 初始化session
     */
    public void start() {
        // A second start while a session is open does nothing.
        if (this.started) {
            return;
        }
        this.started = true;
        StatLog.debug("app start");

        if (this.reportEnabled) {
            // A leftover launchTime means the previous session was not stopped, because reset
            // clears it; this is only logged.
            if (!TextUtils.isEmpty(launchTime)) {
                StatLog.error("don't logout app after: " + launchTime);
            }

            launchTime = SessionUtils.currentTime();
            // The app start record is queued before scheduleUpdate sets up the session and timer.
            this.sendAppStart("", launchTime, null);
            StatLog.debug("app launch time: " + launchTime);
        }
        // Rotates the session ID if needed and arms the heartbeat timer.
        triggerScheduleUpdate(this);
    }

    /**
     * 关闭流程
     */
    public void stop() {
        if (!this.started) {
            return;
        }
        this.started = false;
        StatLog.debug("app stop");

        // A pending H5 page is sent before the app end record.
        if (h5PageInfo != null) {
            saveH5PageInfo();
        }

        stopTimer();

        // Recording the stop time lets a restart within 30 seconds keep the same session.
        lastResumeTime = System.currentTimeMillis();

        if (this.reportEnabled) {
            // Runs before reset, which clears launchTime.
            this.sendAppEnd("", launchTime, "");
        }

        // reset clears pageStack, so pages that were resumed but never paused get no ott_page
        // record; the final upload with flag 2 follows.
        reset();
        reportHeartbeat(this, 2);
    }

    // 获取wire的mac地址
    public String readWireMac() {
        // A wired MAC cached under ott_wiremac is returned without reading the file.
        String res = "";
        String wiredMac = cache.getValue("ott_wiremac");
        if (!TextUtils.isEmpty(wiredMac)) {
            res = wiredMac;
            return res;
        }
        FileInputStream is = null;
        BufferedReader bufReader = null;
        String mac;
        try {
            File file = new File("/sys/class/net/eth0/address");
            is = new FileInputStream(file);
            bufReader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            // Only the first line is read; spaces and hyphens are removed, while colons and letter
            // case are kept as they are in the file.
            String str = bufReader.readLine();
            mac = str.replaceAll(" ", "");
            mac = mac.replaceAll("-", "");
        } catch (Exception ex) {
            // A missing file, a read error or an empty file (readLine returns null) all give an
            // empty MAC.
            mac = "";
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException ex) {
            }
        }
        // Only a non-empty MAC is cached, so a failed read is tried again next time.
        if (!TextUtils.isEmpty(mac)) {
            res = mac;
            cache.overwriteValue("ott_wiremac", res);
        }
        StatLog.error("getWireMac tempMac = " + res);
        return res;
    }
}
