package com.norlelor.imageprovider.engine.fetcher;

import android.os.Build;
import android.text.TextUtils;

import com.norlelor.imageprovider.util.ImageLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * http header mgr, should be immutable, had better custom it from caller
 */
public class HttpHeader {
    public static final String TAG = "ImageProvider/HttpHeader";

    /**
     * WebP 图像格式
     */
    public static final String WEBP = "webp";

    public static final String CAPLIST_PARAM = "?caplist=";

    /**
     * A single shared instance. headers and capList are concurrent collections, so they can change
     * while fetches read them.
     */
    public static final HttpHeader INSTANCE = new HttpHeader();

    public final Map<String, String> headers;

    /**
     * 支持后缀集合
     */
    public final List<String> capList;

    /**
     * lazily resolved: -1 unknown, 1 supported, 0 not supported
     */
    public int webpState;

    /**
     * @return instance
     */
    public static HttpHeader getInstance() {
        return INSTANCE;
    }

    public HttpHeader() {
        headers = new ConcurrentHashMap<>(4);
        capList = new CopyOnWriteArrayList<>();

        webpState = -1;
    }

    /**
     * @param version version
     * @return user agent
     */
    public static String buildUserAgent(String version) {
        return "tva/media.vendor.example/" + version + "/ImageProvider";
    }

    /**
     * full to short (x.x.x -> x.x)
     *
     * @param version version
     * @return short version
     */
    private String getShortVersion(String version) {
        try {
            // For example, "9.12.3" becomes "9.12". A version without a dot is returned as is, and
            // a null version is logged and returned unchanged.
            final String[] arr = version.split("\\.");
            int cnt = arr.length;
            if (cnt >= 2) {
                // not check num.num format, assert valid
                return arr[0] + "." + arr[1];
            }
        } catch (Exception e) {
            ImageLog.warn(TAG, "getShortVersion: version=" + version, e);
        }
        return version;
    }

    private String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Takes the text after the last dot, e.g. "a/b.jpeg" gives "jpeg".
        int pos = url.lastIndexOf('.');
        if (pos < 0) {
            return null;
        }

        pos = pos + 1;
        // A trailing dot leaves no extension.
        if (pos < url.length()) {
            String ext = url.substring(pos);

            // extension length must be 2..5
            if (ext.length() < 2 || ext.length() > 5) {
                ext = null;
            }
            return ext;
        }

        return null;
    }

    /**
     * ?caplist=ext,cap1,cap2
     *
     * @param ext ext
     * @return caplist params
     */
    private String buildCapListQuery(String ext) {
        StringBuilder s = new StringBuilder();
        s.append(CAPLIST_PARAM);
        // append the extension of the origin url
        s.append(ext);

        // For example, "a.jpg" with capList [webp, png] gets "?caplist=jpg,webp,png".
        for (String item : capList) {
            // use , to separate
            s.append(",").append(item);
        }

        return s.toString();
    }

    /**
     * default headers
     *
     * @return headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * url append caplist to ps, not effect picture
     *
     * @param url src
     * @return url contained caplist
     */
    public String appendCapList(String url) {
        // URLs that already carry a query are left untouched, as are URLs without a usable
        // extension.
        if (!capList.isEmpty()
                && !TextUtils.isEmpty(url)
                && !url.contains("?")) {

            String ext = getExtension(url);
            if (ext == null) {
                return url;
            }
            url += buildCapListQuery(ext);
        }
        return url;
    }

    /**
     * @param version version
     */
    public void setClientVersion(String version) {
        // Replaces any earlier User-Agent value in the shared header map.
        headers.put("User-Agent", buildUserAgent(getShortVersion(version)));
        ImageLog.info(TAG, "setClientVersion: headers = " + headers);
    }

    /**
     * define caplist
     *
     * @param name ext
     */
    public void addCapability(String name) {
        // 过滤掉空字符或重复;如果不支持webp文件，则不在支持集合里面写
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The webp match ignores case, but the duplicate check below is case-sensitive.
        if (!supportsWebp() && WEBP.equalsIgnoreCase(name)) {
            return;
        }
        if (capList.contains(name)) {
            return;
        }

        capList.add(name);
    }

    /**
     * whether support for webp
     *
     * @return can download for webp
     */
    private boolean supportsWebp() {
        if (webpState < 0) {
            // WebP is taken as supported above API level JELLY_BEAN_MR2. The answer is computed
            // once and then cached.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webpState = 1;
            } else {
                webpState = 0;
            }
        }
        return webpState == 1;
    }
}
