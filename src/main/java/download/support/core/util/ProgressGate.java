package download.support.core.util;

import com.dalvino.downloader.DownloadConfig;

/** Lets progress through at most once per the config's minimum operate interval. */
public final class ProgressGate {

    private static final ProgressGate instance = new ProgressGate();
    private long last;

    public static ProgressGate getInstance() {
        return instance;
    }

    public synchronized boolean canNotify() {
        long now = System.currentTimeMillis();
        if (now - last >= DownloadConfig.getConfig().getMinOperateInterval()) {
            last = now;
            return true;
        }
        return false;
    }
}
