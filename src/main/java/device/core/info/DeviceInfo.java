package device.core.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device's brand and id, as reported with update statistics. */
public final class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
