/*
 * Decides whether the SDK switch is on. It uses the value cached by DbFileSettings until that
 * expires, and otherwise asks the server. Each path reports the result to the caller's callback,
 * stores it in the static configEnabled flag and then notifies the static listener. Every instance
 * therefore shares one flag and one listener.
 */
package app.config4;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.storage.sqlite.DbFileSettings;
import app.ad.response.SwitchResponse;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import app.api.ApiUrls;
import app.threadpool.AbstractCallback;

public class ConfigManager {
    /**
     * Public and static, assigned directly. It is read at the end of every fetch, on success,
     * failure or cached paths alike.
     */
    public static ConfigListener listener = null;
    public RequestFactory2 requestFactory = new RequestFactory2();
    public static boolean configEnabled;

    public ConfigManager() {
    }

    public static ConfigListener getListener() {
        return listener;
    }

    public static boolean isConfigEnabled() {
        return configEnabled;
    }

    public static boolean setConfigEnabled(boolean configEnabled) {
        ConfigManager.configEnabled = configEnabled;
        return configEnabled;
    }

    public void fetchConfig(@NonNull String channel, @NonNull String appKey, @NonNull final AbstractCallback<Boolean> callback) {
        if (DbFileSettings.isSdkSwitchExpired()) {
            // Reached only when the cached switch has expired. The request skips the common
            // parameters, uses 3-second timeouts, retries on failure and forces a refresh.
            Request2 request = requestFactory.create(ApiUrls.getSdkSwitchUrl(), new SwitchResponse());
            request.setRetryOnFailure(true);
            request.setForceRefresh(true);
            //不附带公共参数
            request.setGeneralParametersEnabled(false);
            //超时操作
            request.setReadTimeout(3000);
            request.setConnectTimeout(3000);

            request.addParameter("key", 70);
            request.addParameter("channel", channel);
            request.addParameter("appkey", appKey);
            request.addParameter("device_name", Build.MODEL);

            request.useGet();

            request.setListener(new ResponseListener<SwitchResponse>() {
                @Override
                public void onSuccess(@NonNull SwitchResponse response) throws Throwable {
                    final Long nextTime = response.getNextTime();
                    final int status = response.getStatus();
                    // The response is saved before anything is notified, for the cached branch to
                    // read on later calls.
                    DbFileSettings.saveSdkSwitch(nextTime, status);
                    // 0: 开启, 1: 关闭
                    if (status == 0) {
                        // The callback runs before the flag is set, so code inside it still reads
                        // the previous isConfigEnabled value. Status values other than 0 and 1
                        // notify no callback and leave the flag unchanged, though the listener
                        // still receives that old value.
                        callback.notifySuccess(true);
                        ConfigManager.setConfigEnabled(true);
                    } else if (status == 1) {
                        callback.notifySuccess(false);
                        ConfigManager.setConfigEnabled(false);
                    }

                    if (ConfigManager.getListener() != null) {
                        ConfigManager.getListener().onResult(isConfigEnabled());
                    }
                }

                @Override
                public void onFailed(int statusCode, String errorMsg, @Nullable Throwable throwable) throws Throwable {
                    // Any failed request counts as disabled.
                    callback.notifySuccess(false);
                    ConfigManager.setConfigEnabled(false);

                    if (ConfigManager.getListener() != null) {
                        ConfigManager.getListener().onResult(ConfigManager.isConfigEnabled());
                    }
                }
            });
            request.execute();
        } else {
            // Cached path: the stored switch decides, with no network call.
            if (DbFileSettings.isSdkSwitchOn()) {
                callback.notifySuccess(true);
                configEnabled = true;
            } else {
                callback.notifySuccess(false);
                configEnabled = false;
            }

            if (listener != null) {
                listener.onResult(configEnabled);
            }
        }

    }
}
