package app.ads.request.core;

import java.io.File;
import java.io.FileOutputStream;

import app.ad.model.AdContent;
import app.ad.sdk.device.function.Callback2;
import app.device2.IoUtils;
import app.device2.Md5Hasher;
import app.threadpool.ThreadPools;
import app.video.VideoCache;

/**
 * Downloads the video of one ad content into VideoCache under its md5, keeping it only when the
 * md5 matches; the path, or null, goes to the completion call. While it runs, its thread is
 * registered under the media url, so a second download of the same url is not started.
 */
public class DownloadTask implements Runnable {
    public final boolean useBackKey;
    public final AdContent adContent;
    public final Callback2<String, String> completeCall;

    public DownloadTask(boolean useBackKey, AdContent adContent, Callback2<String, String> completeCall) {
        this.useBackKey = useBackKey;
        this.adContent = adContent;
        this.completeCall = completeCall;
    }

    @Override
    public void run() {
        String url = adContent.getAdMediaUrl();
        String path = null;
        ThreadPools.putThread(url, Thread.currentThread());
        FileOutputStream out = null;
        try {
            byte[] bytes = new app.device2.net.download.DownloadTask().download(url, null);
            String md5 = adContent.getMd5();
            if (bytes != null && bytes.length > 0 && md5 != null && md5.equals(Md5Hasher.getInstance().md5Bytes(bytes))) {
                File file = new File(VideoCache.getVideoPath(md5));
                out = new FileOutputStream(file);
                out.write(bytes);
                path = file.getAbsolutePath();
            }
        } catch (Throwable ignored) {
            path = null;
        } finally {
            IoUtils.close(out);
            ThreadPools.removeThread(url);
        }
        if (completeCall != null) completeCall.apply(path);
    }
}
