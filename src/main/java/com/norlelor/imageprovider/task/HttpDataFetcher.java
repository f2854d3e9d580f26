/*
 * Downloads a URL's body on the calling thread with HttpURLConnection and hands it to a
 * DataFetchCallback as a GrowableByteBuffer. getFromHttp opens the connection with the shared
 * RequestHeader headers and checks the status. It then reads either into a ByteArrayOutputStream
 * when a content encoding is present, or into a pooled buffer sized from the content length. The
 * isCancled flag is polled before connecting, inside the read loop and after reading, and the
 * outcome is reported through onCancel, onError or onDataReady.
 */
package com.norlelor.imageprovider.task;

import android.text.TextUtils;

import com.norlelor.afinal.utils.Utils;
import com.norlelor.imageprovider.exception.ImageProviderException;
import com.norlelor.imageprovider.util.ImageLog;
import com.norlelor.imageprovider.util.ImageTracer;
import com.norlelor.imageprovider.util.ImageTimingPoint;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

public class HttpDataFetcher {
    private final static String TAG = "ImageProvider/HttpFetcher";
    private DataFetchCallback callback;
    /**
     * volatile so a setCancled call from another thread is seen by the running read loop.
     */
    private volatile boolean isCancled;
    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private static final int DEFAULT_TIME_OUT = 2000;

    public static interface DataFetchCallback {
        /**
         * when you call setCancled(true), this will be called.
         */
        public void onCancel();

        /**
         * when data is ready, this will be called, you should call
         * GrowableByteBuffer.recycle() when you deal with the data.
         */
        public void onDataReady(GrowableByteBuffer buffer);

        /**
         * When error, this callbeck will be called.
         */
        public void onError(Exception e);
    }

    /**
     * set cancle flag. onCancel of DataFetchCallback will be called on the
     * next check.
     */
    public void setCancled(boolean cancled) {
        isCancled = cancled;
    }

    public void setCallback(DataFetchCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports cancellation only when a callback is set; with no callback a set flag is ignored
     * here, though readToBuffer still stops on it.
     */
    private boolean checkCancel() {
        boolean bCanceld = false;
        if (isCancled && callback != null) {
            bCanceld = true;
            callback.onCancel();
        }
        return bCanceld;
    }

    private HttpURLConnection buildAndConfigureConnection(URL url, Map<String, String> headers)
            throws Exception {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException conn) {
            throw new Exception("URL.openConnection threw", conn);
        }

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                connection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
            }
        }
        connection.setConnectTimeout(DEFAULT_TIME_OUT);
        connection.setReadTimeout(DEFAULT_TIME_OUT);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    /**
     * Status Code: 1xx: Informational 2xx: Successful 3xx: Redirection 4xx:
     * Client Error 5xx: Server Error
     */
    private static boolean isHttpOk(int statusCode) {
        // Integer division keeps only the class digit, so 200 and 206 pass while 304 and 404 fail.
        return statusCode / 100 == 2;
    }

    /**
     * DO NOT call this function in UI thread!!, to cancle it, call
     * setCancled().
     */
    public void getFromHttp(final String url) {
        InputStream inputStream = null;
        GrowableByteBuffer buffer = null;
        HttpURLConnection conn = null;
        try {
            if (checkCancel()) {
                return;
            }

            ImageTracer.track(url, ImageTimingPoint.ESTABLISH_CONNECT_BEGIN);
            URL isUrl = new URL(url);
            conn = buildAndConfigureConnection(isUrl, RequestHeader.getInstance().getHeaders());

            try {
                conn.connect();
                inputStream = conn.getInputStream();
            } catch (IOException conIOEx) {
                // The status is read here so the HttpException carries the server's code alongside
                // the IOException.
                int status = conn.getResponseCode();
                throw new HttpException("Failed to connect or obtain data", status, conIOEx);
            }

            int status = conn.getResponseCode();
            if (!isHttpOk(status)) {
                throw new HttpException("response is not ok, url =" + url, status);
            }

            ImageTracer.track(url, ImageTimingPoint.ESTABLISH_CONNECT_END);
            ImageTracer.track(url, ImageTimingPoint.ESTABLISH_CONNECT_BEGIN, ImageTimingPoint.ESTABLISH_CONNECT_END,
                    "establish connect");

            // With a content encoding set, the body is read in 2 KB chunks and its array adopted
            // by a buffer from empty(), so no pooled array is used and cancel is only checked
            // after the whole read.
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                inputStream = new BufferedInputStream(inputStream);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buff = new byte[2 * 1024];
                for (int length = -1; (length = inputStream.read(buff)) != -1;) {
                    baos.write(buff, 0, length);
                }
                buffer = GrowableByteBuffer.empty();
                buffer.replace(baos.toByteArray());
            } else {
                int conncetSize = conn.getContentLength();
                // Zero is treated as an error, while -1 from getContentLength means the length is
                // unknown.
                if (conncetSize == 0) {
                    throw new IllegalArgumentException("content length is 0");
                }
                ImageTracer.track(isUrl, ImageTimingPoint.READ_DATAGRAM_BEGIN);
                // Known sizes are capped at 256 KB and unknown ones start at 256 KB; readToBuffer
                // grows the array when the body is longer, e.g. a 300 KB body fills 256 KB and
                // then doubles the array to 512 KB.
                buffer = GrowableByteBuffer.obtain(conncetSize > 0
                        ? Math.min(conncetSize, GrowableByteBuffer.MAX_BUFFER_SIZE)
                        : GrowableByteBuffer.MAX_BUFFER_SIZE);
                // false means the flag was set mid-read; the buffer goes back to the pool and
                // checkCancel delivers onCancel.
                if (!readToBuffer(inputStream, buffer)) {
                    buffer.recycle();
                    checkCancel();
                    return;
                }
                ImageTracer.track(isUrl, ImageTimingPoint.READ_DATAGRAM_END);
                ImageTracer.track(isUrl, ImageTimingPoint.READ_DATAGRAM_BEGIN, ImageTimingPoint.READ_DATAGRAM_END,
                        "read datagram size = " + Utils.getKBSize(buffer.getLength()));
            }

            // A cancel that arrives after the read still discards the data.
            if (checkCancel()) {
                buffer.recycle();
                return;
            }
        } catch (Exception e) {
            ImageLog.error(TAG, "Error in downloadBitmap - " + url + " : " + e);
            // buffer is non-null only when the failure came after it was obtained, so it is
            // recycled before onError.
            if (buffer != null) {
                buffer.recycle();
            }
            if (callback != null) {
                callback.onError(e);
            }
            return;
        } finally {
            // Runs on every path, including the early returns for cancel, so the stream and
            // connection are always released.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ImageLog.error(TAG, "getFromHttp: close io error", e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // delivered after the stream and connection are released
        if (callback != null) {
            callback.onDataReady(buffer);
        }
    }

    /**
     * read data into bytebuffer.
     *
     * @return false if the read was cancelled
     */
    private boolean readToBuffer(InputStream inputStream, GrowableByteBuffer buffer) throws IOException {
        // Fills the array from off until end of stream. When it is full, a single read() probes
        // for more, and the array is doubled only if a byte arrives, so a body of exactly the
        // array size never reallocates. E.g. a 4-byte array and a 5-byte body: 4 bytes fill it,
        // the probe gets byte 5, the array becomes 8 long and off becomes 5.
        byte[] buf = buffer.getData();
        int len = 0;
        int off = 0;
        do {
            if (isCancled) {
                return false;
            }
            if (off == buf.length) {
                int next = inputStream.read();
                if (next == -1) {
                    break;
                }
                // Math.max gives a zero-length array one slot, since doubling zero would not grow
                // it.
                buf = Arrays.copyOf(buf, Math.max(buf.length * 2, buf.length + 1));
                buf[off++] = (byte) next;
                continue;
            }
            len = inputStream.read(buf, off, buf.length - off);
            if (len > 0) {
                off += len;
            }
        } while (len != -1);

        // The new array must be installed first, because update rejects any array other than the
        // one held.
        if (buf != buffer.getData()) {
            buffer.replace(buf);
        }
        // The valid region is only the bytes read, e.g. 100 KB inside a 256 KB array, or length 0
        // for an empty body.
        buffer.update(buf, 0, off);
        return true;
    }
}
