/*
 * Picks an external-storage directory path. getStoragePath returns null unless storage is mounted.
 * It then uses the public external root, or, when the app targets Android 6 or later without the
 * write permission, the app's own external files directory. getExternalAppFilesDir caches that
 * base directory in APP_EXTERNAL_DIR on first use and creates requested subfolders under it.
 */
package com.norlelor.video.lib.framework.core.utils.io;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.norlelor.video.lib.framework.core.env.AppRuntimeEnv;

import java.io.File;

/**
 * 文件相关操作
 */
public class AndroidMFileUtils {
    public static final String TAG = "AndroidMFileUtils";
    /**
     * Stays null if the platform reports no external files directory, so the lookup is repeated on
     * later calls.
     */
    public static File APP_EXTERNAL_DIR;

    /**
     * 获取存储路径
     * 兼容AndroidM 对sd卡访问权限变更
     *
     * @return 存储路径
     */
    public static String getStoragePath() {
        String path = null;
        try {
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return null;
            }
            // Both checks must hold for the app directory to be used; an app targeting below
            // Android 6 gets the public root even without the permission.
            if (targetSdkIsOverAndroidM() && !hasExternalStoragePermission()) {
                File file = getExternalAppFilesDir("");
                if (file != null) {
                    path = file.getAbsolutePath();
                }
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * targetSdk 是否不低于Android 6
     *
     * @return boolean
     */
    public static boolean targetSdkIsOverAndroidM() {
        final int targetSdkVersion = AppRuntimeEnv.get().getApplicationContext().getApplicationInfo().targetSdkVersion;
        return targetSdkVersion >= Build.VERSION_CODES.M;
    }

    /**
     * 判断Externalstorage操作权限是否被授权
     *
     * @return boolean
     */
    public static boolean hasExternalStoragePermission() {
        return AppRuntimeEnv.get().getApplicationContext().checkCallingOrSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }

    public static File getExternalAppFilesDir(String dir) {
        if (APP_EXTERNAL_DIR == null) {
            APP_EXTERNAL_DIR = AppRuntimeEnv.get().getApplicationContext().getExternalFilesDir("");
        }
        if (APP_EXTERNAL_DIR == null) {
            return null;
        } else {
            File file = new File(APP_EXTERNAL_DIR, dir);
            if (!file.exists()) {
                // A missing folder is created, and null is returned if mkdirs fails; an empty dir
                // resolves to the base directory itself.
                return file.mkdirs() ? file : null;
            } else {
                return file;
            }
        }
    }

    /**
     * 判断文件是否可用
     */
    public static boolean fileCanUse(File file) {
        if (file != null && file.canWrite() && file.canRead()) {
            return true;
        }
        return false;
    }
}
