/*
 * Holds downloader settings in one lazily created instance and picks the file a URL is saved to.
 * getDownloadFile uses a folder on external storage when storage is mounted and more than 80 MB is
 * free. Otherwise it delegates to getCache, which uses the app cache directory, or the phone card
 * path if reading the cache directory throws. Both name the file from FileUtilities.getMd5FileName
 * plus URL_postfix and pass paths to comm, which runs chmod 755 on them.
 */
package com.dalvino.downloader;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.dalvino.downloader.utilities.FileUtilities;
import com.dalvino.downloader.utilities.SdUtils;

import java.io.File;
import java.io.IOException;

public class DownloadConfig {
    /**
     * Only one directory level is created under this root, so the external storage directory
     * itself must already exist.
     */
    private static final String SDCARD_ROOT = (Environment.getExternalStorageDirectory() + "/ks_downlaoder/");
    /**
     * getDownloadFile falls back to this when its caller passes a null Context, so it must be set
     * before such a call.
     */
    public static Context context;
    private static DownloadConfig mConfig;
    private static Context app;
    /**
     * While this is null, sdCardPer and sdcardExit recompute on every call; once set, they return
     * their last stored result.
     */
    private static String saveRoot;
    private static boolean sdCardPer;
    private static boolean sdcardExit;
    private int max_download_tasks = 1;
    private int max_download_threads = 1;
    private int min_operate_interval = 1000;
    private boolean recoverDownloadWhenStart = true;
    private int max_retry_count = 3;
    private String URL_postfix = "";

    private DownloadConfig() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards, so
     * every setting lives on it.
     */
    public static DownloadConfig getConfig() {
        if (mConfig == null) {
            mConfig = new DownloadConfig();
        }
        return mConfig;
    }

    public static boolean sdCardPer() {
        if (saveRoot == null) {
            sdCardPer = SDPermission.checkFsWritable();
        }
        return sdCardPer;
    }

    public static String getSaveRoot() {
        return saveRoot;
    }


    public static boolean sdcardExit() {
        if (saveRoot == null) {
            sdcardExit = Environment.getExternalStorageState().equals("mounted");
        }
        return sdcardExit;
    }

    public int getMaxDownloadTasks() {
        return this.max_download_tasks;
    }

    public void setMaxDownloadTasks(int max_download_tasks) {
        this.max_download_tasks = max_download_tasks;
    }

    public int getMaxDownloadThreads() {
        return this.max_download_threads;
    }

    public void setMaxDownloadThreads(int max_download_threads) {
        this.max_download_threads = max_download_threads;
    }

    public int getMinOperateInterval() {
        return this.min_operate_interval;
    }

    public void setMinOperateInterval(int min_operate_interval) {
        this.min_operate_interval = min_operate_interval;
    }

    public boolean isRecoverDownloadWhenStart() {
        return this.recoverDownloadWhenStart;
    }

    public void setRecoverDownloadWhenStart(boolean recoverDownloadWhenStart) {
        this.recoverDownloadWhenStart = recoverDownloadWhenStart;
    }

    public int getMaxRetryCount() {
        return this.max_retry_count;
    }

    public void setMaxRetryCount(int max_retry_count) {
        this.max_retry_count = max_retry_count;
    }

    public File getDownloadFile(String url, Context context) {
        File file;
        if (context == null) {
            context = DownloadConfig.context;
        }
        // Free space is measured in megabytes, so 80 or less sends the file to the cache location,
        // as does a failed StatFs read, which returns 0.
        if (!ExistSDCard() || getSDFreeSize() <= 80) {
            return getCache(url, context);
        }
        String path = SDCARD_ROOT.toString();
        getSDFreeSize();
        File rootDir = new File(path);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        // This runs only when mkdir failed; the path is switched to the cache directory, or to the
        // phone card path if reading the cache directory throws.
        if (!rootDir.exists()) {
            try {
                path = context.getCacheDir().toString() + "/";
                comm(path);
            } catch (Exception e) {
                path = SdUtils.getPhoneCardPath().toString() + "/";
                comm(path);
            }
        }
        // Removes any occurrence of URL_postfix from the hashed name and then appends it once;
        // with a postfix ".apk", "abc.apk" becomes "abc" and then "abc.apk".
        String md5FileName = FileUtilities.getMd5FileName(url).contains(this.URL_postfix) ? FileUtilities.getMd5FileName(url).replace(this.URL_postfix, "").toString() : FileUtilities.getMd5FileName(url).toString();
        if (!rootDir.exists()) {
            file = new File(path, md5FileName + this.URL_postfix);
        } else {
            file = new File(rootDir, md5FileName + this.URL_postfix);
        }
        try {
            // A failure of createNewFile is only logged, so the returned File may not exist on
            // disk.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // If the file is still missing, chmod is run on the same name under the cache directory,
        // but the returned File is left unchanged.
        if (!file.exists()) {
            try {
                comm(context.getCacheDir().toString() + "/" + FileUtilities.getMd5FileName(url) + this.URL_postfix);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return file;
    }

    public File getCache(String url, Context context) {
        File file;
        String path;
        try {
            path = context.getCacheDir().toString() + "/";
            comm(path);
        } catch (Exception e) {
            path = SdUtils.getPhoneCardPath().toString() + "/";
            comm(path);
        }
        file = new File(path, FileUtilities.getMd5FileName(url) + this.URL_postfix);
        // getCache never creates the file; a missing file only triggers chmod on its path under
        // the cache directory.
        if (!file.exists()) {
            try {
                comm(context.getCacheDir().toString() + "/" + FileUtilities.getMd5FileName(url) + this.URL_postfix);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Exec failures are logged and swallowed, so callers cannot tell whether the permission change
     * took place.
     */
    public void comm(String path) {
        try {
            // Runs chmod as a separate process and waits for it, without checking its exit code.
            Process process = Runtime.getRuntime().exec(new String[]{"chmod", "755", path});
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see the interruption; the
                // finally block destroys the process in either case.
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public long getSDFreeSize() {
        long freeBlocks = 0;
        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = sf.getBlockSize();
            // Converts bytes to megabytes with two divisions by 1024; 25600 blocks of 4096 bytes
            // is 104857600 bytes, which gives 100.
            freeBlocks = ((sf.getAvailableBlocks() * blockSize) / 1024) / 1024;
        } catch (Exception e) {
        }
        return freeBlocks;
    }

    private boolean ExistSDCard() {
        return Environment.getExternalStorageState().equals("mounted");
    }
}
