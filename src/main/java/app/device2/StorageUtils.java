/*
 * Chooses a cache folder that passes a write probe and has more than 80 MB free. resolveCacheRoot
 * tries one candidate from external storage when it is mounted, or from the download cache
 * otherwise. When that candidate fails, it falls back to the app's internal cache. hasEnoughSpace
 * combines the write probe in FileUtils with a free-space check from StatFs, and grantPermissions
 * runs chmod 755 on a path.
 */
package app.device2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public final class StorageUtils {

    public static final String CACHE_DIR_NAME = File.separator + "Android" + File.separator + "EutheniaCache";

    public static boolean hasEnoughSpace(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        if (!FileUtils.isWritable(dir)) {
            return false;
        }

        long availableMb = getAvailableMb(dir);
        // Strictly more than 80 MB is required, so exactly 80 fails.
        return availableMb > 80;
    }

    public static String getCacheDirectory(Context context) {
        String dir = resolveCacheRoot(context);
        return new File(dir).getPath();
    }

    public static void grantPermissions(String path) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Waits for chmod to finish; any failure to run it is ignored.
            runtime.exec(new String[]{"chmod", "755", path}).waitFor();
        } catch (Exception ignored) {
        }
    }

    public static String resolveCacheRoot(Context context) {
        String dir = "";

        if (context == null) {
            return dir;
        }

        String path;
        // SD卡可用
        String sdCardStorage = Environment.getExternalStorageState();
        // Only the fully mounted state counts, so read-only media take the branch for unavailable
        // storage.
        boolean sdCardExist = !TextUtils.isEmpty(sdCardStorage) && sdCardStorage.equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdCardRootDir = Environment.getExternalStorageDirectory();
            if (sdCardRootDir != null) {
                path = sdCardRootDir.getAbsolutePath() + CACHE_DIR_NAME;
                // The write probe inside hasEnoughSpace also creates the folder when it is
                // missing.
                if (hasEnoughSpace(path)) {
                    dir = path + File.separator;
                }
            } else {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    path = externalCacheDir.getAbsolutePath();
                    if (hasEnoughSpace(path)) {
                        dir = path + File.separator;
                    }
                }
            }
        } else {// SD 卡不可用
            File downloadCacheDir = Environment.getDownloadCacheDirectory();
            if (downloadCacheDir != null) {
                path = downloadCacheDir.getAbsolutePath();
                if (hasEnoughSpace(path)) {
                    dir = path + File.separator;
                }
            } else {
                File dataDir = context.getCacheDir();
                if (dataDir != null) {
                    path = dataDir.getAbsolutePath();
                    if (hasEnoughSpace(path)) {
                        dir = path + File.separator;
                    }

                }
            }
        }

        // Every failed candidate ends here with the internal cache path, which, unlike the other
        // results, has no trailing separator.
        if (TextUtils.isEmpty(dir)) {
            dir = context.getCacheDir().toString();
        }

        return dir;
    }

    public static long getAvailableMb(String dir) {
        try {
            StatFs statFs = new StatFs(dir);
            // Block size is widened to long before multiplying; for example, 4096-byte blocks
            // times 51200 free blocks gives 200 MB.
            return (long) statFs.getBlockSize() * statFs.getAvailableBlocks() / 1024 / 1024;
        } catch (Exception e) {
            // A path that StatFs cannot read counts as 0 MB, which hasEnoughSpace rejects.
            return 0L;
        }
    }

}
