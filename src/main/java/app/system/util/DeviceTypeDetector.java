/*
 * Classifies the device as TV, tablet or phone and returns the matching enum code. getDeviceType
 * checks the TV score first, then the screen-layout size class, and otherwise falls back to phone.
 * Any exception from these Android queries yields UNKNOWN's -1.
 */
package app.system.util;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class DeviceTypeDetector {

    public enum DeviceType {
        TV(1),
        PHONE(2),
        TABLET(3),
        UNKNOWN(-1);
        
        public int code;

        private DeviceType(int i) {
            this.code = i;
        }

        public int getCode() {
            return this.code;
        }
    }

    public static int getDeviceType(Context context) {
        try {
            if (isTvDevice(context)) {
                return DeviceType.TV.getCode();
            }
            if (isTabletLayout(context)) {
                return DeviceType.TABLET.getCode();
            }
            return DeviceType.PHONE.getCode();
        } catch (Throwable th) {
            String message = "throwable" + th.toString();
            return DeviceType.UNKNOWN.getCode();
        }
    }

    // Scores several hardware hints; a total above 70 is treated as a TV.
    public static boolean isTvDevice(Context context) {
        int i = 0;
        if (isNonTouchscreen(context)) {
            i = 5;
        }
        if (isLargeDisplay(context)) {
            i += 15;
        }
        if (isTelevisionUiMode(context)) {
            i += 5;
        }
        if (lacksNfc(context)) {
            i += 15;
        }
        if (hasNoTelephony(context)) {
            i += 45;
        }
        // The weights total 85. Without no-telephony (45) the best possible score is 40, and 45 +
        // 15 + 5 + 5 = 70 is still not above 70. So the result is true exactly when there is no
        // telephony, a large display and no NFC (45 + 15 + 15 = 75).
        return i > 70;
    }

    public static boolean lacksNfc(Context context) {
        return NfcAdapter.getDefaultAdapter(context) == null;
    }

    public static boolean isNonTouchscreen(Context context) {
        return !hasMultitouch(context);
    }

    public static boolean isTelevisionUiMode(Context context) {
        // Masks uiMode with 15 (UI_MODE_TYPE_MASK) and compares the result with
        // UI_MODE_TYPE_TELEVISION, which is 4.
        return (context.getResources().getConfiguration().uiMode & 15) == 4;
    }

    public static boolean hasNoTelephony(Context context) {
        // Phone type 0 is PHONE_TYPE_NONE.
        return ((TelephonyManager) context.getSystemService("phone")).getPhoneType() == 0;
    }

    public static boolean hasMultitouch(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch");
    }

    public static boolean isLargeDisplay(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The diagonal in pixels divided by densityDpi gives an approximate diagonal in inches.
        // For example, 1920x1080 at 320 dpi gives about 2203 / 320 ≈ 6.9, which is above 6.5.
        double sqrt = Math.sqrt(Math.pow((double) displayMetrics.widthPixels, 2.0d) + Math.pow((double) displayMetrics.heightPixels, 2.0d));
        double d = (double) displayMetrics.densityDpi;
        Double.isNaN(d);
        return sqrt / d > 6.5d;
    }

    public static boolean isTabletLayout(Context context) {
        // screenLayout masked with 15 gives the size class, and 3 is SCREENLAYOUT_SIZE_LARGE, so
        // large and xlarge layouts both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }
}
