package unnamed;

import android.content.Context;

/**
 * The push registration id of this device, as the push service keeps it (preferences
 * "push_prefs", key "registration_id"); empty while the device is not registered, as it stays
 * here, where no push service is present.
 */
public final class PushIdProvider {

    public static String getRegistrationId(Context context) {
        return PrefsUtil.getPrefs(context).getString("registration_id", "");
    }
}
