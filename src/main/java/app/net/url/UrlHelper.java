/*
 * Picks the server host and turns API paths into absolute addresses. Host choice follows one
 * precedence: a server override from a system property, then the partner flags, then the
 * test-server flag, then testMode. defaultHost, baseUrl and fallbackBaseUrl are computed once
 * during class initialization, while serverOverride, getStageHost and getHost are evaluated on
 * every call. So resolveUrl's prefix stays fixed, but isApiHost and the override branches follow
 * the current settings.
 */
package app.net.url;

import android.net.Uri;

import app.device.util.StringUtils2;
import app.provider.ProviderApplication;

/**
 * 地址生成
 */
public final class UrlHelper {

    /**
     * Flipped by toggleTestMode and read only in getStageHost, where it chooses between two hosts
     * when neither the override nor the test server applies. Any access to this field first
     * initializes the class, so baseUrl and fallbackBaseUrl are already fixed, and a toggle only
     * reaches later getHost and getStageHost calls.
     */
    public static boolean testMode;

    /**
     * host[:port] that every request goes to instead of the hosts named below, read from the
     * system property "wellavex.server" (e.g. 127.0.0.1:8765); unset in a normal start.
     */
    public static String serverOverride() {
        return System.getProperty("wellavex.server");
    }

    public static final String defaultHost = getDefaultHost();

    public static final String baseUrl = "http://" + defaultHost;

    public static final String fallbackBaseUrl;

    static {
        String httpsBaseUrl = "https://" + defaultHost;
        fallbackBaseUrl = "http://" + getHost();
        String httpsBaseUrl2 = "https://" + getHost();
    }

    public static String getStageHost() {
        if (serverOverride() != null) {
            return serverOverride();
        } else if (ProviderApplication.getInstance().isTestServer()) {
            return "test-server.example";
        } else {
            return testMode ? "backup-server.example" : "main-server.example";
        }
    }

    public static String getHost() {
        if (serverOverride() != null || !ProviderApplication.getInstance().isPartnerServer()) {
            return getStageHost();
        } else {
            return ProviderApplication.getInstance().isPartnerPrimary() ? "partner-one.example" : "partner-two.example";
        }
    }

    /**
     * Same decision as getHost. Both run during class initialization, so defaultHost and
     * fallbackBaseUrl share a host unless the flags change in between.
     */
    public static String getDefaultHost() {
        if (serverOverride() != null || !ProviderApplication.getInstance().isPartnerServer()) {
            return getStageHost();
        }
        return ProviderApplication.getInstance().isPartnerPrimary() ? "partner-one.example" : "partner-two.example";
    }

    /**
     * Without an override, an absolute URL or one that already contains the prefix comes back
     * unchanged, and anything else gets the prefix prepended: "/v3/fastsou/my" becomes prefix +
     * "/v3/fastsou/my". A null path throws NullPointerException at startsWith.
     */
    public static String resolveUrl(String path) {
        String prefix = getBaseUrlPrefix();
        if (serverOverride() != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            // an absolute URL keeps its path and query, on the set server
            Uri uri = Uri.parse(path);
            return "http://" + serverOverride() + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        }
        return path.startsWith("http://") || path.startsWith("https://") || path.contains(prefix)
                ? path : prefix + path;
    }

    public static String resolveHttpsUrl(String path) {
        if (serverOverride() != null) {
            return resolveUrl(path);
        }
        String prefix = getChatHost();
        path = (path.startsWith("https://") || path.contains(prefix)) ? path : "https://" + prefix + path;
        String debugInfo = "httpWebApi:" + path;
        return path;
    }

    /**
     * Null and paths starting with "/" give false. Under an override the whole authority is
     * compared, since getHost then returns the override, which may carry a port; otherwise only
     * the host is compared. The test is a substring match, so any host containing getHost()
     * counts.
     */
    public static boolean isApiHost(String url) {
        if (url != null && !url.startsWith("/")) {
            String host = serverOverride() != null ? Uri.parse(url).getEncodedAuthority() : Uri.parse(url).getHost();
            if (!StringUtils2.isEmpty(host) && host.contains(UrlHelper.getHost())) {
                return true;
            }
        }
        return false;
    }

    public static String getBaseUrlPrefix() {
        boolean test = ProviderApplication.getInstance().isTestServer();
        return !ProviderApplication.isRelease() && test ? baseUrl : fallbackBaseUrl;
    }

    public static void toggleTestMode() {
        testMode = !testMode;
        System.currentTimeMillis();
    }

    public static String getChatHost() {
        return "openchat.chushou.tv";
    }

}
