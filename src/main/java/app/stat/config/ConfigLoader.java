package app.stat.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.url.UrlHelper;
import app.stat.device.StatLog;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The statistics SDK's link to its server: the config address, the config fetch and the upload of
 * one record. The config comes from the app's server (UrlHelper's host); the config names where
 * records go.
 */
public class ConfigLoader {

    private static ConfigLoader instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private ConfigLoader(Context context) {
        this.context = context;
    }

    public static synchronized ConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigLoader(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Statistics go out only while a network is connected; records stay queued otherwise.
     */
    public static boolean isEnabled(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The address of the app's config: protocol 1 is https, env 0 sit, 1 prd, 2 pre.
     */
    public String buildConfig(int protocol, int envType, String appId) {
        // the server setting UrlHelper reads is taken directly, so its hosts stay unfixed until used
        String server = System.getProperty("wellavex.server");
        return (protocol == 1 ? "https://" : "http://") + (server != null ? server : UrlHelper.getHost())
                + "/statistics/config?appId="
                + (appId == null ? "" : appId) + "&env=" + envType;
    }

    /**
     * The config as JSON ({"appConfig": {"log.url.prd": ...}, "sdkConfig": {...}}), or null when
     * it can't be had.
     */
    public JSONObject fetchConfig(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            StatLog.error("config " + url + " failed: " + e);
            return null;
        }
    }

    /**
     * Posts one record (t, biz, sys) to the upload address. True once the server took it, so the
     * record need not be kept for a later try.
     */
    public boolean isAllowed(String url, Map record) {
        FormBody.Builder body = new FormBody.Builder();
        for (String key : new String[]{"t", "biz", "sys"}) {
            Object value = record.get(key);
            body.add(key, value == null ? "" : String.valueOf(value));
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            StatLog.error("upload " + url + " failed: " + e);
            return false;
        }
    }
}
