/*
 * Builds a feedback screen that gathers an identifier, support QR settings and device facts into a
 * LogViewBuilder, then hands the built result both to the LogLoader singleton and to the on-screen
 * LogView. onCreate sets the layout and must run initLogView before loadFeedbackInfo, because the
 * latter calls logView.loadData. The activity registers itself with LogLoader for upload callbacks
 * and unregisters in onDestroy. The success and error callbacks post their toasts through
 * ThreadUtils2.runOnMainThread, and getResources adapts every metric lookup to a 1920-unit design
 * width.
 */
package com.tv.wellavex.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.NetworkUtils;
import com.zenderex.logupdate.AdaptScreenUtils;
import com.zenderex.logupdate.IProgressCallBack;
import com.zenderex.logupdate.LogInfoVm;
import com.zenderex.logupdate.LogLoader;
import com.zenderex.logupdate.LogView;
import com.zenderex.logupdate.LogViewBuilder;
import com.zenderex.logupdate.logload.ErrorInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;

import app.provider.ProviderApplication;
import app.util.ToastUtils;
import app.util.DrawableFactory;
import app.util.ThreadUtils2;

import java.util.ArrayList;
import java.util.UUID;

public class FeedbackActivity extends FragmentActivity implements IProgressCallBack {
    public LogView logView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Converts free bytes to whole gigabytes by integer division through 1024 three times, so
     * anything under 1 GiB shows 0. For example, 5,500,000,000 bytes gives 5371093, then 5245,
     * then 5, which is shown as "剩余5GB".
     */
    public static String getRemainingStorage() {
        long ddd = Environment.getExternalStorageDirectory().getFreeSpace();
        return "剩余" + ddd / 1024 / 1024 / 1024 + "GB";
    }

    @Override
    public void start(String netPath) {

    }

    @Override
    public void success(final String netPath, String localPath) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("提交成功");
                String logMessage = "success netPath=" + netPath;
            }
        });
    }

    @Override
    public void error(ErrorInfo errorInfo) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("提交失败");
            }
        });
    }

    @Override
    public void onProgress(long current, long max) {

    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        resources = AdaptScreenUtils.adaptWidth(this, resources, 1920);
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427375);
        initLogView();
        loadFeedbackInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addProgressCallBack in loadFeedbackInfo, so the long-lived LogLoader stops
        // calling back into a destroyed activity.
        LogLoader.getInstance().removeProgressCallBack(this);
    }

    /**
     * Chooses an identifier, reads QR texts from preferences with built-in defaults, collects
     * channel, SDK level, network, IP, factory, device and storage facts, and builds one
     * LogViewBuilder that drives both the upload and the display.
     */
    public final void loadFeedbackInfo() {
        String uuid;
        UserInfoEntity userInfo = TV_application.getInstance().getUserInfo();
        // A logged-in user is identified by the numeric user id. Otherwise an anonymous id is kept
        // in preferences.
        if (userInfo != null && userInfo.isLogin()) {
            uuid = String.valueOf(userInfo.getUserid());
        } else {
            uuid = SpUtil.getString(SpUtil.SpKey.SP_KEY_FEEDBACK_UUID, "");
            // An empty stored value means no anonymous id has been made yet, so one is generated
            // only on the first visit.
            if (TextUtils.isEmpty(uuid)) {
                String uuidString = UUID.randomUUID().toString();
                // Removing the dashes leaves 32 hex characters. The last 6 are kept and prefixed
                // with "-", giving a 7-character id such as "-a1b2c3".
                uuid = uuidString.replace("-", "");
                uuid = "-" + uuid.substring(uuid.length() - 6);
                // Persisting the id means later visits reuse the same anonymous id instead of
                // making a new one.
                SpUtil.putString(SpUtil.SpKey.SP_KEY_FEEDBACK_UUID, uuid);
            }
        }
        // Each default applies only while the matching preference is absent.
        String qrTitle = SpUtil.getString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_TITLE, "微信扫码咨询客服");
        String qrInfo = SpUtil.getString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_URL, "");
        String qrDesc = SpUtil.getString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_DESC, "扫描右侧二维码描述问题并提供本页面信息，能更快解决您的问题哦");

        String factoryInfo = ProviderApplication.getInstance().getFactoryInfo();
        String deviceInfo = ProviderApplication.getDeviceInfo().getDeviceId();
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();


        // The four LogInfoVm rows are the instruction lines shown on screen: a notice, then the
        // steps of enabling logging, reproducing the problem and submitting.
        LogViewBuilder rtv = LogViewBuilder.create()
                .setTitle("问题反馈")
                .setLogInfoVms(new ArrayList<LogInfoVm>() {
                    {
                        add(new LogInfoVm("日志上传说明", "请务必仔细看完操作步骤后\n再进行操作"));
                        add(new LogInfoVm("步骤 1", "点击下方「开启日志」按钮"));
                        add(new LogInfoVm("步骤 2", "重复之前出现的问题(尽量多次)"));
                        add(new LogInfoVm("步骤 3", "返回问题反馈页面点击「提交」"));
                    }
                })
                .setQrTitle(qrTitle)
                .setQrInfo(qrInfo)
                .setDescribeInfo(qrDesc)
                .setUUID(uuid)
                .setVersionCode("3.15.1")
                .setChannel(ProviderApplication.getInstance().getChannel())
                .setSystemCode(String.valueOf(Build.VERSION.SDK_INT))
                .setNetState(getNetStateName(type))
                .setIp(NetworkUtils.getIpAddress(true))
                .setFactoryInfo(factoryInfo)
                .setDeviceInfo(deviceInfo)
                .setStorageInfo(getRemainingStorage());
        // build() returns a LogViewBuilder, and this single object is shared by the loader and the
        // view so both see identical data.
        LogViewBuilder build = rtv.build();
        // LogLoader receives the same built data that the view shows. This activity is added for
        // its start, success, error and progress callbacks, and removed again in onDestroy.
        LogLoader.getInstance().setLogViewBuilder(build);
        LogLoader.getInstance().addProgressCallBack(this);
        // Requires initLogView to have run already, since logView is only assigned there.
        logView.loadData(build);
    }

    public final void initLogView() {
        logView = findViewById(R.id.loglog);
        // Replaces the view's background with a two-colour top-to-bottom gradient.
        GradientDrawable createGradientDrawable = (GradientDrawable) DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.TOP_BOTTOM, 0xFF17110F, 0xFF433630);
        logView.setBackground(createGradientDrawable);
    }

    /**
     * Maps each known network type to its display label. Any type not matched here, including null
     * because == comparisons against it are false, falls through to "未知".
     */
    public final String getNetStateName(NetworkUtils.NetworkType type) {
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            return "有线网络";
        }

        if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            return "WIFI网络";
        }

        if (type == NetworkUtils.NetworkType.NETWORK_5G) {
            return "5G";

        }

        if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            return "4G";

        }

        if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            return "3G";

        }

        if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            return "2G";

        }

        if (type == NetworkUtils.NetworkType.NETWORK_NO) {
            return "未连接";

        }
        return "未知";
    }
}
