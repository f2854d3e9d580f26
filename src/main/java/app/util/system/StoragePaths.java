/*
 * Chooses one storage directory and keeps it in the static storagePath. It uses a folder under the
 * public Downloads directory when external storage is mounted and writable, and otherwise the
 * app's internal cache directory. Writability is judged by creating and deleting a probe file
 * under DCIM.
 */
package app.util.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StoragePaths {

    public static String storagePath = null;
    public static boolean externalStorageMounted;
    public static boolean externalWritable;

    public static void initStoragePath(Context context) {
        // Once storagePath is set, later calls do nothing, even when given a different Context.
        if (storagePath == null) {
            externalStorageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            externalWritable = isDcimWritable();
            if (externalStorageMounted) {
                if (externalWritable == false) {
                    // Storage is mounted but the DCIM probe failed, so internal cache is used.
                    storagePath = context.getCacheDir().toString();
                } else {
                    // This path ends in '/', but the cache-directory fallbacks do not, so callers
                    // that append names see both forms.
                    storagePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/wellavex_app/";
                    File scd = new File(storagePath);
                    if (!scd.exists()) {
                        boolean success = scd.mkdirs();
                        if (!success) {
                            // If the folder can't be created, this falls back to the internal
                            // cache.
                            storagePath = context.getCacheDir().toString();
                        }
                    }
                }
            } else {
                storagePath = context.getCacheDir().toString();
            }
        }
    }


    public static boolean isDcimWritable() {
        String testPath = Environment.getExternalStorageDirectory().toString() + "/DCIM";
        File test0 = new File(testPath);
        // A missing DCIM folder is created first; if that fails, storage counts as not writable.
        if (!test0.isDirectory()) {
            if (!test0.mkdirs()) {
                return false;
            }
        }
        File file = new File(testPath, ".probe");
        try {
            // Remove stale file if any
            if (file.exists()) {
                file.delete();
            }
            // Try to create the file
            if (!file.createNewFile()) {
                return false;
            }
            // Remove the file
            file.delete();
            // True only after a fresh file was actually created in DCIM.
            return true;
        } catch (IOException e) {
            // An IOException while creating the file counts as not writable.
            return false;
        }

    }

}
