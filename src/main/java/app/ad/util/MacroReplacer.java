/*
 * Fills tracking placeholders in monitor URLs with MD5-hashed device identifiers, the app package
 * name and a request id; reportAdEvent passes each monitor's status as the MAC format type.
 */
package app.ad.util;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import app.device2.DeviceIdUtils;
import app.device2.Md5Hasher;

public final class MacroReplacer {

    public static String replaceMacros(String url, String requestId, int type) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        String _MAC = null;
        // Type 0 hashes the MAC as returned, and type 1 hashes it uppercased without colons, so
        // aa:bb:cc is hashed as AABBCC; any other type leaves it null.
        if (type == 0)
            _MAC = Md5Hasher.getInstance().md5Hex(DeviceIdUtils.getMacAddress(context));
        else if (type == 1)
            _MAC = Md5Hasher.getInstance().md5Hex(DeviceIdUtils.getMacAddress(context).toUpperCase().replaceAll(":", ""));
        String androidId = Md5Hasher.getInstance().md5Hex(DeviceIdUtils.getAndroidId(context));
        // Double-underscore forms are replaced before single-underscore ones; otherwise _MAC_
        // would match inside __MAC__ and leave stray underscores around the hash. The ANDROID
        // forms follow the same order.
        if (url.contains("__mac__")) {
            url = url.replace("__mac__", _MAC);
        }
        if (url.contains("__MAC__")) {
            url = url.replace("__MAC__", _MAC);
        }
        if (url.contains("_mac_")) {
            url = url.replace("_mac_", _MAC);
        }
        if (url.contains("_MAC_")) {
            url = url.replace("_MAC_", _MAC);
        }
        if (url.contains("%MAC%")) {
            url = url.replace("%MAC%", _MAC);
        }
        if (url.contains("%mac%")) {
            url = url.replace("%mac%", _MAC);
        }
        // %dm% takes the plain package name, not a hash.
        if (url.contains("%dm%")) {
            url = url.replace("%dm%", context.getPackageName());
        }
        if (url.contains("__ANDROID__")) {
            url = url.replace("__ANDROID__", androidId);
        }
        if (url.contains("__ANDROIDID__")) {
            url = url.replace("__ANDROIDID__", androidId);
        }
        if (url.contains("__android__")) {
            url = url.replace("__android__", androidId);
        }
        if (url.contains("_ANDROID_")) {
            url = url.replace("_ANDROID_", androidId);
        }
        // The IMEI is read and hashed only when its placeholder is present.
        if(url.contains("__IMEI__")){
            url = url.replace("__IMEI__", Md5Hasher.getInstance().md5Hex(DeviceIdUtils.getImei(context)));
        }
        // The request id is filled in last, after all device placeholders.
        url = replaceRequestId(url, requestId);
        return url;
    }

    public static String replaceRequestId(String url, String requestId){
        // Only __REQUESTID__ is recognised, and every occurrence of it is replaced.
        if(url.contains("__REQUESTID__")){
            url = url.replace("__REQUESTID__", requestId);
        }
        return url;
    }
}
