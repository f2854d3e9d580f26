package app.net;

import android.net.Uri;

import com.tv.wellavex.BuildConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.json.JsonParser2;
import app.util.StoragePaths;
import app.util.security.Md5Util;

/**
 * The old request sender of ApiRequests: a request of type 8193 (post) or 8194 (get) through
 * HttpClient, its answer parsed into the callback's type, and the signing helpers.
 */
public class ApiRequest {

    /**
     * A parameter value as the server takes it. The server reads the parameters as they are
     * (isencrypt 0), so the value passes unchanged.
     */
    public static String decrypt(String value) {
        return value;
    }

    public static <T> void sendEncryptedWithType(int type, String url, Map<String, String> params, HttpCallback<T> callback, Object tag) {
        sendWithResponseType(type, url, params, callback, tag);
    }

    public static <T> void sendEncryptedWithTypeIf(int type, String url, Map<String, String> params, HttpCallback<T> callback, Object tag, boolean encrypted) {
        sendWithResponseType(type, url, params, callback, tag);
    }

    public static <T> void sendWithResponseType(int type, String url, Map<String, String> params, HttpCallback<T> callback, Object tag) {
        HttpClient.request(type, url, params, callback, new JsonParser2<T>(responseType(callback)), tag);
    }

    /** The T of the callback's HttpCallback<T> (a String when the callback names none). */
    static Type responseType(HttpCallback<?> callback) {
        for (Class<?> c = callback.getClass(); c != null && c != HttpCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    /** The parameters as "key=value" pairs joined with "&", in key order. */
    public static String buildSignString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }

    /** A media address signed to stay valid until now + expires (ms): t in hex seconds, sign = md5(key, path, t). */
    public static String signUrl(long expires, long now, String url) {
        String t = Long.toHexString((now + expires) / 1000L);
        String path = Uri.parse(url).getPath();
        String sign = Md5Util.md5(StoragePaths.signKey + (path == null ? "" : path) + t);
        return url + (url.contains("?") ? "&" : "?") + "sign=" + sign + "&t=" + t;
    }

    public static String getVersionCode() {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }
}
