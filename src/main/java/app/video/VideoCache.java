/*
 * Manages cached video files in the app cache's "video" folder and starts background downloads of
 * ad media. The static block builds that path and sets ready; getVideoPath repeats the setup if it
 * failed, while getHashedPath and deleteVideo use cacheDir as it stands. A download is skipped
 * when ThreadPools' shared map already holds the ad's media URL; otherwise a DownloadTask runs on
 * a new thread. signUrl adds a timestamped MD5 auth token to a URL.
 */
package app.video;

import android.util.Log;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.net.URL;

import app.ad.model.AdContent;
import app.ads.request.core.DownloadTask;
import app.device2.Md5Hasher;
import app.ad.sdk.device.function.Callback2;
import app.device2.FileUtils;
import app.dispatch.Dispatchers;
import app.threadpool.ThreadPools;

public final class VideoCache {

    public static final String TAG = "synchronized";

    public static String cacheDir;
    /**
     * When false, cacheDir may be unset or the folder not made, and getVideoPath tries the setup
     * again.
     */
    public static boolean ready;

    static {
        try {
            cacheDir = DalsariaAdManager.getInstance()
                    .getApplicationContext()
                    .getCacheDir().getPath() +
                    File.separator +
                    "video";
            FileUtils.makeExecutable(cacheDir);
            File cacheDirFile = new File(cacheDir);
            // A missing path, or a plain file at that path, leads to mkdirs.
            if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                cacheDirFile.mkdirs();
            }
            ready = true;

        } catch (Throwable tx) {
            // ignore
            ready = false;
        }
    }

    public static void deleteVideo(final String url) {
        try {
            // The delete runs on a new thread; this try covers only the dispatch, not failures
            // inside run.
            Dispatchers.thread.dispatch(new Runnable() {
                @Override
                public void run() {
                    // Uses the MD5-named file that getHashedPath gives, so only the file for this
                    // URL is removed.
                    File file = new File(getHashedPath(url));
                    file.delete();
                }
            });
        } catch (Throwable tx) {
            // ignore
        }
    }

    public static String getVideoPath(String key) {
        if (!ready) {
            try {
                cacheDir = DalsariaAdManager.getInstance()
                        .getApplicationContext()
                        .getCacheDir().getPath() +
                        File.separator +
                        "video";
                FileUtils.makeExecutable(cacheDir);
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                    cacheDirFile.mkdirs();
                }
                ready = true;
            } catch (Throwable tx) {
                // ignore
                ready = false;
            }
        }
        // Example: key "abc" gives cacheDir + "/abc.mp4".
        return cacheDir + File.separator + key + ".mp4";
    }

    public static String getHashedPath(String source) {
        return cacheDir + File.separator + Md5Hasher.getInstance().md5Hex(source) + ".mp4";
    }

    public static void download(boolean useBackKey, AdContent adContent) {
        // An entry for this media URL marks a download already under way, so a second request
        // returns without starting another.
        if (ThreadPools.getThreads().containsKey(adContent.getAdMediaUrl())) {
            return;
        }
        // Passes no completion callback.
        Dispatchers.thread.dispatch(new DownloadTask(useBackKey, adContent, null));
    }

    public static void download(boolean useBackKey, AdContent adContent, Callback2<String, String> completeCall) {
        if (ThreadPools.getThreads().containsKey(adContent.getAdMediaUrl())) {
            return;
        }
        Dispatchers.thread.dispatch(new DownloadTask(useBackKey, adContent, completeCall));
    }

    public static String signUrl(String filePath, String authKey) {
        try {
            // Dividing by 1000 makes this whole seconds since the epoch.
            long millisecond = System.currentTimeMillis() / 1000;
            String timestamp = millisecond + "";
            URL url = new URL(filePath);
            String str4md5 = url.getPath() + "-" + timestamp + "-0-0-" + authKey;
            Md5Hasher encrypt = Md5Hasher.getInstance();
            return filePath + "?auth_key=" + timestamp + "-0-0-" + encrypt.md5Hex(str4md5);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return "";
        }
    }
}
