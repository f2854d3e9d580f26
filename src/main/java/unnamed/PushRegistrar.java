package unnamed;

import android.content.Context;

/** Tells the push server this device's push registration id. */
public final class PushRegistrar {

    private static final PushRegistrar instance = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return instance;
    }

    public void register(Context context, String registrationId) {
        if (registrationId == null || registrationId.length() == 0) {
            return;
        }
        PushServer.report("register", "regid", registrationId, "host", context.getPackageName());
    }
}
