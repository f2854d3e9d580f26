/*
 * Adds common parameters to a request before it is sent. The set is chosen from the request's own
 * parameters. requestSourceType selects it, isFitness "1" forces "fitness", and a missing or empty
 * value falls back to "dbys". "dbys" adds the encryption flag plus app, device and user
 * identifiers. "fitness" adds build details, a timestamp, a token and identifiers under other
 * names. "statistics" and "agreement" only add isencrypt, and any other value adds nothing.
 */
package app.http.param;

import android.os.Build;

import com.tv.wellavex.TV_application;

import app.config.DeviceInfoUtil;
import app.device.util.DeviceUtils2;
import app.device.util.StringUtils2;
import app.http.interceptor.PreRequestHook;
import app.http.request.HttpRequest;
import app.install3.DeviceIdUtil;
import app.provider.ProviderApplication;
import app.util.ChannelUtils;
import app.util.PlayUtils;

import java.util.TreeMap;

public class RequestParamInterceptor implements PreRequestHook {

    @Override
    public void onBeforeRequest(HttpRequest request) throws Throwable {
        final TreeMap<String, String> params = request.getParameters();

        String requestSourceType = "";
        if (params != null) {
            requestSourceType = params.get("requestSourceType");
            String isFitness = params.get("isFitness");
            // isFitness "1" overrides any requestSourceType. For example,
            // {requestSourceType=statistics, isFitness=1} gets the fitness set.
            if (StringUtils2.equalsSafe(isFitness, "1")) {
                requestSourceType = "fitness";
            }
        }
        if (StringUtils2.isEmpty(requestSourceType)) {
            requestSourceType = "dbys";
        }
        switch (requestSourceType) {
            case "dbys":
                // isencrypt becomes "1" when there are no parameters or the caller's value is
                // blank. A caller value such as "0" is kept.
                String isEncrypt = "1";
                if (params != null) {
                    isEncrypt = params.get("isencrypt");
                }
                request.addParameter("isencrypt", StringUtils2.isBlank(isEncrypt) ? "1" : isEncrypt);
                request.addParameter("channel", ChannelUtils.getChannelCode());
                request.addParameter("vname", "3.15.1");
                request.addParameter("version", 3151);
                request.addParameter("compact", "");
                // The child-lock state is sent as 1 or 0.
                request.addParameter("child", PlayUtils.isChildLockOn() ? 1 : 0);
                request.addParameter("model", DeviceInfoUtil.getModel());
                request.addParameter("pattern", ProviderApplication.getInstance().getPattern());
                request.addParameter("brand", DeviceInfoUtil.getBrand());
                // device_id comes from DeviceIdUtil, while new_device_id below comes from
                // DeviceUtils2, so the two are separate identifiers.
                String device_id = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
                String deviceEid = ProviderApplication.getInstance().getDeviceEid();
                String user_id = TV_application.getInstance().userId;
                request.addParameter("device_id", device_id);
                request.addParameter("deviceEid", deviceEid);
                request.addParameter("user_id", user_id);
                request.addParameter("mac", DeviceUtils2.getEth0Mac(TV_application.getInstance()));
                request.addParameter("new_device_id", DeviceUtils2.getDeviceId(TV_application.getInstance()));
                break;
            case "fitness":
                request.addParameter("model", Build.MODEL);
                // The current time in milliseconds, so the value changes from call to call.
                request.addParameter("random", System.currentTimeMillis());
                request.addParameter("channel", ChannelUtils.getChannelCode());
                // The same number that the dbys set sends as "version".
                request.addParameter("vcode", 3151);
                request.addParameter("deviceEid", ProviderApplication.getInstance().getDeviceEid());
                request.addParameter("sdkinfo", Build.VERSION.RELEASE);
                request.addParameter("vname", "3.15.1");
                // The same DeviceIdUtil source as device_id in the dbys set, under the name
                // deviceid.
                request.addParameter("deviceid", new DeviceIdUtil().getDeviceId(TV_application.getInstance()));
                request.addParameter("token", TV_application.getInstance().getToken());
                request.addParameter("packagename", "com.tv.wellavex");
                request.addParameter("devname", Build.BRAND);
                request.addParameter("denivicetoken", "");
                break;
            case "statistics":
                // statistics gets none of the app or device parameters, only isencrypt 0.
                request.addParameter("isencrypt", "0");
                break;
            case "agreement":
                // There is no break here, so control falls into default, which only breaks.
                request.addParameter("isencrypt", "1");
            default:
                break;
        }

    }

}
