package com.norlelor.video.player.interact;

import android.content.Context;

import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an interactive video's script package (a zip) off the calling thread, unpacks it
 * into the app's files and hands the bundle, or null when it can't be had, to the callback.
 */
public class GalaScriptLoader {
    private static final String TAG = "GalaScriptLoader@";

    public enum GalaScriptLoadEvent {
        EVENT_DOWNLOAD_END
    }

    public interface ScriptLoaderCallback {
        void onEvent(GalaScriptLoadEvent event, Object object);
    }

    private final Context mContext;

    public GalaScriptLoader(Context context) {
        mContext = context;
    }

    public void load(final String url, final ScriptLoaderCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InteractBundle bundle = null;
                try {
                    bundle = download(url);
                } catch (IOException e) {
                    LogUtils.e(TAG, "load " + url + ": " + e);
                }
                if (callback != null) {
                    callback.onEvent(GalaScriptLoadEvent.EVENT_DOWNLOAD_END, bundle);
                }
            }
        }, "GalaScriptLoader").start();
    }

    private InteractBundle download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File folder = new File(mContext.getFilesDir(), "interact/" + Integer.toHexString(url.hashCode()));
        Map<String, byte[]> files = new LinkedHashMap<>();
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(connection.getInputStream());
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    continue;
                }
                byte[] content = readAll(zip);
                files.put(entry.getName(), content);
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(content);
                } finally {
                    FileUtils.silentlyCloseCloseable(out);
                }
            }
        } finally {
            if (zip != null) {
                FileUtils.silentlyCloseCloseable(zip);
            }
            connection.disconnect();
        }
        LogUtils.d(TAG, "loaded " + url + " " + files.keySet());
        return files.isEmpty() ? null : new InteractBundle(url, files, folder);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
