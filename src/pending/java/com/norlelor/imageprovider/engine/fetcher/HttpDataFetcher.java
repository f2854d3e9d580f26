/*
 * Downloads a URL's body into a GrowableByteBuffer over HttpURLConnection and follows redirects by
 * hand. fetch decorates the URL, then loadWithRedirect opens one connection per hop and recurses
 * on 3xx responses. On success it picks a fixed-size read into a pooled or plain buffer, or a
 * growing read when the length is unknown or unusable. The connection, stream, result and realUrl
 * fields are shared across these calls, so an instance handles one fetch at a time. cancelled may
 * be set from another thread; it is polled between steps and ends the load with CancelException.
 */
package com.norlelor.imageprovider.engine.fetcher;

import android.text.TextUtils;

import com.norlelor.imageprovider.util.ImageLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

/**
 * 通过HTTP下载数据(如图片等,各种类型)到目标上
 */
public class HttpDataFetcher {
    public static final String TAG = "ImageProvider/HttpDataFetcher";

    /**
     * loadWithRedirect throws when its count reaches this value, so calls with counts 0 through 4
     * are made: at most five requests per fetch.
     */
    public static final int MAX_REDIRECTS = 5;

    /**
     * do not care the content-length, then be unlimited
     */
    public static final int UNLIMITED = -1;

    /**
     * Applied separately as the connect timeout and the read timeout, on every hop.
     */
    public static final int TIMEOUT_MS = 2500;

    public static final String LOCATION_HEADER = "Location";

    /**
     * reuse
     */
    public final boolean useBufferPool;

    /**
     * A negative value such as UNLIMITED turns off checkSize.
     */
    public final int maxSize;

    public final boolean useCapList;

    /**
     * Volatile so a cancel set on another thread is seen by the read loops.
     */
    public volatile boolean cancelled;

    /**
     * Assigned by the read methods and returned by fetch; fetch recycles it only on failure.
     */
    public GrowableByteBuffer result;

    public String realUrl;

    /**
     * Kept in fields so closeConnection can release the current hop from fetch's finally block and
     * before each redirect.
     */
    public HttpURLConnection connection;

    public InputStream stream;

    private void checkCancelled(String where) throws CancelException {
        if (cancelled) {
            throw new CancelException(where, realUrl);
        }
    }

    /**
     * cancel download
     *
     * @param cancel could cancel loading
     */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    /**
     * add caplist
     *
     * @param url origin url
     * @return real url
     */
    public String decorateUrl(String url) {
        // For example, "img/p.jpg" with a capability list holding webp becomes
        // "img/p.jpg?caplist=jpg,webp"; URLs that already contain "?" are left unchanged.
        return useCapList ? HttpHeader.getInstance().appendCapList(url) : url;
    }

    public HttpDataFetcher(boolean isUseBufferPool, int maxSize, boolean isUseCaplist) {
        useBufferPool = isUseBufferPool;
        this.maxSize = maxSize;
        useCapList = isUseCaplist;
    }

    /**
     * Defaults: pooled buffers, no size limit, caplist decoration.
     */
    public HttpDataFetcher() {
        this(true, UNLIMITED, true);
    }

    private HttpURLConnection openConnection(URL url, Map<String, String> headers) throws Exception {
        HttpURLConnection conn;
        try {
            // Only creates the connection object; request properties and timeouts must be set
            // before connect() is called.
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException io) {
            throw new Exception("URL.openConnection threw", io);
        }

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                conn.addRequestProperty(item.getKey(), item.getValue());
            }
        }

        // 发起请求到进入该url指向的资源这个过程的超时时间
        conn.setConnectTimeout(TIMEOUT_MS);
        // 发起请求到读取该url指向的资源所需等待时间
        conn.setReadTimeout(TIMEOUT_MS);

        conn.setUseCaches(false);
        conn.setDoInput(true);

        // 重定向手工处理
        conn.setInstanceFollowRedirects(false);

        return conn;
    }

    /**
     * 下载内容到数组
     *
     * @param page url
     * @return 下载内容
     */
    public GrowableByteBuffer fetch(String page) throws Exception {
        try {
            // Cleared so a failure in this call never recycles the buffer an earlier fetch
            // returned.
            result = null;
            realUrl = decorateUrl(page);

            ImageLog.info(TAG, "downloadByHttp: load from net, real url = " + realUrl);

            loadWithRedirect(new URL(realUrl), null, 0);

            return result;
        } catch (Exception e) {
            ImageLog.warn(TAG, "downloadByHttp: error in download data , url = " + realUrl, e);
            // Covers a failure part way through readKnownLength, which stores the buffer in result
            // before reading.
            if (result != null) {
                result.recycle();
                result = null;
            }
            throw e;
        } finally {
            closeConnection();
        }
    }

    /**
     * Errors from closing the stream are logged, not thrown, so disconnect still runs and the
     * exception fetch is rethrowing is not replaced. Nulling both fields makes a second call do
     * nothing.
     */
    private void closeConnection() {
        // 关闭io流和connection
        try {
            if (stream != null) {
                stream.close();
            }
            stream = null;
        } catch (Exception e) {
            ImageLog.warn(TAG, "getFromHttp: close io error", e);
        }

        if (connection != null) {
            connection.disconnect();
        }
        connection = null;
    }

    private void readKnownLength(InputStream is, int length, int maxSize) throws Exception {
        checkSize(length, maxSize);

        // Stored in result at once so a cancel or read error during the loop still lets fetch
        // recycle the buffer.
        final GrowableByteBuffer buf = obtainBuffer(length);
        // reserve
        result = buf;

        final byte[] arr = buf.getArray();
        int capacity = arr.length;
        int offset = 0;

        int bytesRead = 0;

        // Ends at end of stream, when the buffer is full, or on cancel. The number of bytes
        // received becomes the buffer range.
        while (bytesRead != -1 && offset < capacity) {
            if (cancelled) {
                checkCancelled(",when read data from iostream");
            }

            // Stops once the buffer is full even if the server has more to send; if the stream
            // ends early, offset stays below capacity.
            bytesRead = is.read(arr, offset, capacity - offset);

            // read返回-1则已经读完
            if (bytesRead > 0) {
                offset += bytesRead;
            }
        }

        // must be last
        buf.setRange(arr, 0, offset);
    }

    private void readUnknownLength(InputStream is, int maxSize) throws Exception {
        // 数据大小未知,字节数组无法确定,所以只能输出
        ImageLog.warn(TAG, "readWhenNoContentLen: url = " + realUrl);

        final InputStream in = new BufferedInputStream(is);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[2 * 1024];

        int bytesRead;
        int totalRead = 0;

        // The size limit is checked after each chunk of up to 2 KB. For example, with maxSize 5000
        // the third 2048-byte chunk brings the total to 6144 and throws before the rest is read.
        while ((bytesRead = in.read(buf)) != -1) {
            out.write(buf, 0, bytesRead);
            totalRead += bytesRead;

            if (cancelled) {
                checkCancelled(",readWhenNoContentLen: read data from iostream");
            }
            checkSize(totalRead, maxSize);
        }

        // out.toByteArray() is a new array, so the result is not a pooled buffer and recycle
        // leaves it alone.
        result = GrowableByteBuffer.wrap(out.toByteArray());
    }

    private void checkSize(int size, int maxSize) throws FileTooLargeException {
        // For example, maxSize 1000 and size 1001 throws, while maxSize -1 accepts any size.
        if (maxSize >= 0 && size > maxSize) {
            throw new FileTooLargeException(realUrl, size, maxSize);
        }
    }

    public static boolean isSuccessCode(int code) {
        // Integer division groups the codes by hundreds: 200 through 299 give 2, and 301 gives 3
        // for isRedirectCode.
        return code / 100 == 2;
    }

    public static boolean isRedirectCode(int code) {
        return code / 100 == 3;
    }

    private void loadWithRedirect(final URL url, final URL lastUrl, int redirectCount) throws Exception {
        checkCancelled("loadWithRedirect ready to connect");

        if (redirectCount >= MAX_REDIRECTS) {
            throw new HttpException("Too many (> " + MAX_REDIRECTS + ") redirects!", -1);
        } else {
            try {
                // Only compares with the previous hop; longer cycles are stopped by the redirect
                // count. If either URL fails URI conversion, this check is skipped.
                if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                    throw new HttpException("In re-direct loop", -1);
                }
            } catch (URISyntaxException ignored) {
                // do nothing
            }
        }

        // 请求url
        connection = openConnection(url, HttpHeader.getInstance().getHeaders());

        try {
            connection.connect();
            // 只有在建立连接和同服务器通信成功的情况下,才能去取资源对应的流
            stream = connection.getInputStream();
        } catch (IOException e) {
            // getInputStream throws on error statuses, so the code is fetched here to report it.
            throw new HttpException("Failed to connect or obtain data", connection.getResponseCode(), e);
        }

        final int statusCode = connection.getResponseCode();

        if (isSuccessCode(statusCode)) {
            // ok, download it
            int contentLength = connection.getContentLength();
            // For example, with maxSize -1 a declared 200 KB goes to readUnknownLength, but with
            // maxSize 300 KB it goes to readKnownLength with a 200 KB buffer.
            if (!TextUtils.isEmpty(connection.getContentEncoding()) || contentLength <= 0
                    || (maxSize < 0 && contentLength > GrowableByteBuffer.MAX_POOLED_SIZE)) {
                // 有编码或长度未知时,无法预先确定数组大小
                // without a size limit, a large declared length grows with the data actually read
                readUnknownLength(stream, maxSize);
            } else {
                readKnownLength(stream, contentLength, maxSize);
            }
        } else if (isRedirectCode(statusCode)) {
            // the value may be relative to the current url
            String redirectUrlString = connection.getHeaderField(LOCATION_HEADER);
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw new HttpException("Received empty or null redirect url", statusCode);
            }

            URL redirectUrl;
            try {
                // Relative values resolve against the current URL, so "c.png" from "img/a/b.png"
                // becomes "img/a/c.png".
                redirectUrl = new URL(url, redirectUrlString);
            } catch (MalformedURLException e) {
                throw new HttpException("Bad redirect url: " + redirectUrlString, statusCode, e);
            }

            // Releases this hop before the recursive call overwrites the connection and stream
            // fields.
            closeConnection();

            // 递归,直到不是重定向
            String originUrl = String.valueOf(url);
            redirectCount += 1;
            ImageLog.debug(TAG, "loadWithRedirect: occur redirect , origin url = " + originUrl
                    + " , redirect url = " + redirectUrlString
                    + ", redirects = " + redirectCount);

            loadWithRedirect(redirectUrl, url, redirectCount);
        } else {
            // 不能静默处理错误
            throw new HttpException("response is not ok, url =" + url, statusCode);
        }
    }

    /**
     * 分配数组
     *
     * @param length size
     * @return buffer
     */
    public GrowableByteBuffer obtainBuffer(int length) {
        // wrap gives a buffer whose length is the whole array and which is not poolable;
        // readKnownLength then resets its range to the bytes actually read.
        if (!useBufferPool) {
            return GrowableByteBuffer.wrap(new byte[length]);
        } else {
            return GrowableByteBuffer.obtain(length);
        }
    }
}
