package app.device2.net.download;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.device2.IoUtils;

/**
 * Downloads one url into memory, blocking the calling thread.
 */
public class DownloadTask {
    public static final int TIMEOUT = 10000;

    public interface Listener {
        void onProgress(long done, long total);
    }

    /**
     * The bytes of the url, or null when the download fails.
     */
    public byte[] download(String url, Listener listener) {
        if (url == null || url.length() == 0) return null;
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            long total = connection.getContentLength();
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (listener != null) listener.onProgress(out.size(), total);
            }
            return out.toByteArray();
        } catch (Throwable t) {
            return null;
        } finally {
            IoUtils.close(in);
            if (connection != null) connection.disconnect();
        }
    }
}
