package com.ixraren.ottplayer.ad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixraren.ottplayer.ad.AdPlugin;
import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.IAdMonitorListener;
import com.ixraren.ottplayer.util.DnsUtil;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.protocols.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The ad materials: each is downloaded once into the ad cache (the app's cache folder "ad", one
 * file a material address) and played or shown from there; a download in progress is a ".tmp" file.
 */
public class AdUtils {

    public static File adDir() {
        File dir = new File(AdPlugin.appContext.getCacheDir(), "ad");
        dir.mkdirs();
        return dir;
    }

    /** The cache file of a material address. */
    public static File localFile(String url) {
        String path = Uri.parse(url).getPath();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return new File(adDir(), MD5.MD5_32(url) + (dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : ""));
    }

    /** Whether the material is in the cache; if so the ad plays or shows it from there. */
    public static boolean compareLocalAdFromRemote(String url, VastAdInfo adInfo) {
        File file = localFile(url);
        if (file.isFile() && file.length() > 0) {
            adInfo.localPath = file.getPath();
            return true;
        }
        return false;
    }

    /** Whether a path is a material in the ad cache. */
    public static boolean compareLocalFileToRemote(String path) {
        File file = new File(path);
        return file.isFile() && adDir().equals(file.getParentFile());
    }

    /** The address the player plays a cached material by. */
    public static String getAdUriStr(String fileName) {
        return Uri.fromFile(new File(adDir(), fileName)).toString();
    }

    public static Bitmap loadImgFromSdcard(Context context, String url) {
        File file = localFile(url);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void removeAdFile(String url) {
        localFile(url).delete();
    }

    /** Drops the downloads that never finished. */
    public static void clearAdCache() {
        File[] files = adDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                }
            }
        }
    }

    /** Downloads an image material and decodes it; null when either fails. */
    public static Bitmap loadImgFile(Context context, String url) {
        return downLoadFile(url) ? loadImgFromSdcard(context, url) : null;
    }

    /** loadImgFile, then hands the picture (or null) to the monitor. */
    public static void runDownloadImageFile(Context context, String url, IAdMonitorListener listener) {
        Bitmap bitmap = loadImgFile(context, url);
        if (listener != null) {
            listener.onRequestImageEnd(bitmap);
        }
    }

    /** Downloads a material into the cache; false when it could not be had. */
    public static boolean downLoadFile(String url) {
        File file = localFile(url);
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(DnsUtil.checkUrl(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (IOException e) {
            LogUtils.e("AD--", "download " + url + " fails: " + e);
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean isValidImgUrl(String url) {
        String path = lowerPath(url);
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif");
    }

    public static boolean isValidMp4File(String url) {
        return lowerPath(url).endsWith(".mp4");
    }

    /** A MediaFile type of a picture. */
    public static boolean isImgAd(String type) {
        return type != null && type.toLowerCase(Locale.US).startsWith("image/");
    }

    /** A MediaFile type of a video (mp4 or an HLS list). */
    public static boolean isVideoAd(String type) {
        return type != null && (type.toLowerCase(Locale.US).startsWith("video/") || "application/x-mpegurl".equalsIgnoreCase(type));
    }

    private static String lowerPath(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.toLowerCase(Locale.US);
    }
}
