package com.dalsaria.flames.phrike.config;

import android.content.Context;

import java.io.File;

/** The message centre's download settings: one download at a time, files in the app's files dir. */
public final class DownloadConfig {

    public static Context context;
    private static final DownloadConfig instance = new DownloadConfig();

    private int maxDownloadCount = 1;
    private boolean autoResumeDownload = true;

    public static DownloadConfig getInstance() {
        return instance;
    }

    public int getMaxDownloadCount() {
        return maxDownloadCount;
    }

    public void setMaxDownloadCount(int maxDownloadCount) {
        this.maxDownloadCount = maxDownloadCount;
    }

    public boolean isAutoResumeDownload() {
        return autoResumeDownload;
    }

    public void setAutoResumeDownload(boolean autoResumeDownload) {
        this.autoResumeDownload = autoResumeDownload;
    }

    /** The file a download of this id goes to; null before the service has given a context. */
    public File getDownloadFile(String id) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "phrike");
        dir.mkdirs();
        return new File(dir, id + ".apk");
    }
}
