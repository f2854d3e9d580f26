/*
 * Keeps storage and switch flags in the private SharedPreferences file dbfile, reached through the
 * manager singleton's application context. isInternal is read by SafeDatabaseContext and set to
 * true when external storage cannot be used. The other keys hold a switch timestamp and status and
 * a one-way flag for device information.
 */
package ad.storage.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 *      数据库文件设置
 */

public final class DbFileSettings {
    private static final String SP_DB_FILE = "dbfile";

    private static final String SP_DB_FILE_IS_INTERNAL = "isInternal";

    private static final String SP_DB_FILE_IS_UPLOADDEVICEINFOS = "isUploadDeviceInfos";

    private static final String SP_DB_FILE_SDK_SWITCH_TIMESTAMP = "sdkSwitchTimeStamp";

    private static final String SP_DB_FILE_SDK_SWITCH_STATUS = "sdkSwitchStatus";

    /**
     * Returns false, which keeps external storage in use, both when no context is available yet
     * and when the flag has never been written.
     */
    public static boolean isInternal() {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }
        SharedPreferences sp =
                context.getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        return sp.getBoolean(SP_DB_FILE_IS_INTERNAL, false);
    }

    @SuppressLint("ApplySharedPref")
    public static void setInternal(boolean isInternal) {
        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // isInternal call at once.
        sp.edit().putBoolean(SP_DB_FILE_IS_INTERNAL, isInternal).apply();
    }


    /**
     * Compares the current time in milliseconds with the stored value; when nothing is stored the
     * default 0 makes it count as expired.
     */
    public static boolean isSdkSwitchExpired() {
        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        Long time = sp.getLong(SP_DB_FILE_SDK_SWITCH_TIMESTAMP, 0);
        return System.currentTimeMillis() > time;
    }

    public static boolean isSdkSwitchOn() {
        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        // Status 0 means on, and a missing status also reads as on; any other stored number means
        // off.
        boolean openStatus = sp.getInt(SP_DB_FILE_SDK_SWITCH_STATUS, 0) == 0;
        return openStatus;
    }



    /**
     * Stores nothing unless both values are given; the two keys are written in separate edits.
     */
    public static void saveSdkSwitch(Long time, Integer switchStatus) {
        if (time == null || switchStatus == null)
            return;

        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        sp.edit().putLong(SP_DB_FILE_SDK_SWITCH_TIMESTAMP, time).apply();
        sp.edit().putInt(SP_DB_FILE_SDK_SWITCH_STATUS, switchStatus).apply();
    }


    /**
     * No method in this class sets the flag back to false.
     */
    public static void markDeviceInfoUploaded() {
        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        sp.edit().putBoolean(SP_DB_FILE_IS_UPLOADDEVICEINFOS, true).apply();
    }

    public static boolean isDeviceInfoUploaded() {
        SharedPreferences sp = DalsariaAdManager.getInstance().getApplicationContext().getSharedPreferences(SP_DB_FILE, Context.MODE_PRIVATE);
        return sp.getBoolean(SP_DB_FILE_IS_UPLOADDEVICEINFOS, false);
    }
}
