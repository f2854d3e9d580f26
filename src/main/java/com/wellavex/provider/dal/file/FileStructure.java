package com.wellavex.provider.dal.file;

/**
 * The app's directories, relative to its storage root (see app.storage.StorageLocator).
 */
public enum FileStructure {
    ROOT("", false),
    APP_CACHE_DOWNLOAD("cache/download", false),
    APP_CACHE_DOWNLOAD_PLAN("cache/download/plan", false),
    APP_CACHE_DOWNLOAD_VIDEO("cache/download/video", false);

    public final String dir;
    public final boolean isUserScope;

    FileStructure(String dir, boolean isUserScope) {
        this.dir = dir;
        this.isUserScope = isUserScope;
    }
}
