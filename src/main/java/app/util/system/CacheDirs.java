/*
 * Resolves and prepares the directories used for cached and app data. initCacheDir wipes and
 * recreates a subfolder of the internal cache and stores its path in the static cachePath.
 * getCachePath and getExternalCachePath prefer the external cache when storage is mounted and fall
 * back to the system data directory. getStructureDir places a FileStructure's folder under either
 * the app-data path or the data root, chosen by isUserScope, and creates it.
 */
package app.util.system;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.wellavex.provider.dal.file.FileStructure;
import com.tv.wellavex.TV_application;

import java.io.File;

public class CacheDirs {

    public static String cachePath;

    public static void initCacheDir() {
        try {
            File cacheDir = TV_application.getInstance().getCacheDir();
            if (cacheDir != null) {
                File tempCacheDir = new File(cacheDir, "wellavex");
                // Deleting before mkdir means each call starts with an empty folder, so files from
                // earlier runs are lost.
                deleteRecursively(tempCacheDir);
                tempCacheDir.mkdir();


                // cachePath stays null if there is no cache directory or if an exception is thrown
                // before this line.
                cachePath = tempCacheDir.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e(CacheDirs.class.getSimpleName(), "createPathAndDeletePic", e);
        }
    }

    public static String getExternalCachePath(Context ctx) {
        File cacheDir = null;
        if (isExternalStorageMounted()) {//有SD卡并且挂载
            cacheDir = ctx.getExternalCacheDir();
        } else {
            // The fallback is the system-wide data directory, not one owned by this app.
            cacheDir = Environment.getDataDirectory();
        }

        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }

        return null;
    }


    /**
     * 外存储是否挂载
     *
     * @return 可以获取路径
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    public static String getAppDataPath(Context ctx) {
        String pathCache =  getCachePath(ctx);
        // If getCachePath returns null, the concatenation produces a path that begins with the
        // text "null".
        return pathCache + File.separator + "dalsaria" + File.separator;
    }
    public static String getDataRootPath() {
        return Environment.getDataDirectory() + FileStructure.ROOT.dir;
    }
    public static void deleteRecursively(File file) {
        if (file == null) return;
        // list() returns null for non-directories and unreadable directories, so those and empty
        // directories are deleted directly without recursion.
        if (file.isFile() || file.list() == null || file.list().length == 0) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
                files[i].delete();
            }
            if (file.exists()) {
                file.delete();
            }
        }
    }
    public static String getCachePath(Context ctx) {
        File cacheDir = null;
        if (isExternalStorageMounted()) {//有SD卡并且挂载
            // On API level 19 exactly, the internal cache is used even when external storage is
            // mounted.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                cacheDir = ctx.getCacheDir();
            } else {
                cacheDir = ctx.getExternalCacheDir();
            }
        } else {
            cacheDir = Environment.getDataDirectory();
        }
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }
        return null;
    }
    public static File getStructureDir(FileStructure structure) {
        String sdDir = structure.isUserScope ? getAppDataPath(TV_application.getInstance()) : getDataRootPath();
        File farg = new File(sdDir + structure.dir);
        try {
            // mkdirs reports failure through its ignored false result rather than throwing, so the
            // returned File may not exist.
            farg.mkdirs();
            Log.d("FileUtils", "[FileStructure]getDir: " + farg.getAbsolutePath());
            return farg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
