/*
 * Builds HttpRequest objects after UrlHelper has turned each path into an absolute address. Every
 * method except createRequest with absoluteUrl true resolves through resolveUrl.
 */
package app.net.request;

import app.http.request.HttpRequest;
import app.net.url.UrlHelper;

public class ApiRequestBuilder {

    /**
     * 创建http请求
     */
    public HttpRequest createHttpRequest(String url) {
        return HttpRequest.create(UrlHelper.resolveUrl(url));
    }

    /**
     * 创建请求
     */
    public HttpRequest createHttpsRequest(String url) {
        return HttpRequest.create(UrlHelper.resolveUrl(url));
    }

    /**
     * 创建请求
     */
    public HttpRequest createRequest(String url, boolean absoluteUrl) {
        // With true, the path goes to resolveHttpsUrl, which itself falls back to resolveUrl when
        // a server override is set.
        return HttpRequest.create(absoluteUrl ? UrlHelper.resolveHttpsUrl(url) : UrlHelper.resolveUrl(url));
    }

    /**
     * A request to the app's own server (same as createHttpRequest).
     */
    public HttpRequest createRequest(String url) {
        return createRequest(url, false);
    }

    public HttpRequest createKsRequest(String url) {
        return createHttpRequest(url);
    }

    public HttpRequest create(String url) {
        return createHttpRequest(url);
    }
}
