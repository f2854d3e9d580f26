/*
 * Adds device and app identity fields to requests flagged as encrypted, just before they are sent.
 * The fields are identifiers, package name, channel, network hardware addresses and build details,
 * and all of them come from the manager singleton and the device helpers. Requests without the
 * flag pass through unchanged. The app key is written twice: once as an ordinary parameter and
 * once as a submit parameter.
 */
package app.ads.request.params;

import android.content.Context;
import android.os.Build;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.ads.request.core.Request2;
import app.ads.request.core.RequestInterceptor;
import app.device2.DeviceIdUtils;
import app.device2.WifiBssidUtils;

public class DeviceInfoFiller implements RequestInterceptor {

    @Override
    public void preProcess(Request2<?> request) throws Throwable {




        // Only encrypted requests get these fields, so a plain request carries none of them.
        if (request.isEncrypted()) {
            DalsariaAdManager manager = DalsariaAdManager.getInstance();
            Context app = manager.getApplicationContext();
            String appKey = manager.getKey();

            request.addParameter("deviceid", DeviceIdUtils.getUniqueId(app));
            request.addParameter("appkey", appKey);
            request.addParameter("appid", DeviceIdUtils.getChannelKey(app));
            request.addParameter("appid2", DeviceIdUtils.getChannelSign(app));
            request.addParameter("packagename", app.getPackageName());
            // The version is a fixed integer, not one read from the installed package.
            request.addParameter("version", 70);
            // The channel is read from a fresh getInstance call rather than the local manager, but
            // it is the same singleton.
            request.addParameter("channel", DalsariaAdManager.getInstance().getChannel());
            request.addParameter("mac", DeviceIdUtils.getMacAddress(app));
            request.addParameter("imei", DeviceIdUtils.getImei(app));
            request.addParameter("androidid", DeviceIdUtils.getAndroidId(app));
            request.addParameter("routermac", WifiBssidUtils.getCurrentBssid());
            request.addParameter("brand", Build.BRAND);
            request.addParameter("systemversion", Build.VERSION.RELEASE);
            request.addParameter("devicename", DeviceIdUtils.getModel());

            // The app key also goes into the submit parameters, so it is sent separately from
            // whatever the parameter maps are turned into later.
            request.addSubmitParameter("appkey", appKey);
        }
    }
}
