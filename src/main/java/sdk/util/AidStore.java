package sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's aid (the id this device is known by, under the app key) and base user agent, kept in
 * the app's preferences. The aid service can't be had, so fetch makes the aid on the device.
 */
public class AidStore {
    private static AidStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AidStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences("sdk_aid", Context.MODE_PRIVATE);
    }

    public static synchronized AidStore getInstance(Context context) {
        if (instance == null) instance = new AidStore(context);
        return instance;
    }

    public static AidStore get(Context context) {
        return getInstance(context);
    }

    /** The stored aid, "" until one is fetched. */
    public String getUserAgent() {
        return prefs.getString("aid", "");
    }

    public String getBaseUserAgent() {
        return UserAgent.buildUserAgent(context);
    }

    /** Gets an aid for the app key when none is stored, or always when forced. */
    public void fetch(String appKey, boolean force) {
        if (force || getUserAgent().isEmpty() || !String.valueOf(appKey).equals(prefs.getString("appKey", null))) {
            prefs.edit().putString("appKey", String.valueOf(appKey)).putString("aid", UUID.randomUUID().toString()).apply();
        }
    }
}
