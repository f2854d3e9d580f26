package android.support.v4.b;

import android.os.Environment;
import android.os.StatFs;

/**
 * The app's old storage helper, reached under this name: {@link #b} is the download directory
 * that the application resolves at start-up, {@link #a_3} whether external storage is mounted and
 * {@link #c_3} whether it can be written.
 */
public final class StorageState {
    public static String b;
    public static boolean a_3;
    public static boolean c_3;

    /** Whether the external storage directory can be written. */
    public static boolean i() {
        return Environment.getExternalStorageDirectory().canWrite();
    }

    /** Whether an SD card is mounted with room left on it. */
    public static boolean f() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() > 0;
    }
}
