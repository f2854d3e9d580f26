/*
 * Builds the parameters that are actually submitted, then applies them to a request builder. For
 * API-host URLs it normalises isencrypt, decrypts every value when it is "1", and strips spaces.
 * For other URLs it copies the parameters and adds "_sign", an MD5 over the sign key and the
 * pairs. buildUrl copies the URL and headers into a RequestBuilder. When there are no file
 * parameters, it then places the submit parameters in the query for "Get" or in a form body
 * otherwise. appendQuery renders a map onto a URL.
 */
package app.http.param;

import android.net.Uri;

import app.device.util.DigestUtils;
import app.http.body.PostBody;
import app.http.interceptor.PreRequestHook;
import app.http.request.HttpRequest;
import app.http.request.RequestBuilder;
import app.net.ApiRequest;
import app.net.url.UrlHelper;
import app.util.StoragePaths;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;

public class SignInterceptor implements PreRequestHook {

    @Override
    public void onBeforeRequest(HttpRequest request) throws Throwable {
        // getParameters returns a TreeMap, so every loop below walks keys in ascending order, and
        // the signature string depends on that order.
        final TreeMap<String, String> params = request.getParameters();
        final TreeMap<String, String> signParams = new TreeMap<>();
        if (params != null) {
            if (UrlHelper.isApiHost(request.getUrl())) {
                final boolean enc = "1".equals(params.get("isencrypt"));
                // Any value other than exactly "1", including an absent one, becomes "0". The flag
                // is written into the map from getParameters, so the loop below includes it.
                params.put("isencrypt", enc ? "1" : "0");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    final String key = entry.getKey();
                    String value = entry.getValue();
                    if (enc) {
                        value = ApiRequest.decrypt(value);
                    }

                    // Every space is removed, so "a b" is submitted as "ab". A null value throws
                    // NullPointerException here.
                    signParams.put(key, value.replaceAll(" ", ""));
                }
                request.setSubmitParameters(signParams);
            } else {
                Uri.Builder builder = new Uri.Builder();
                // signature: md5 of the sign key followed by the sorted key=value pairs
                StringBuilder sb = new StringBuilder();
                // Example: with sign key K and {a=1, b=2}, this builds "K&a=1&b=2&", and the
                // trailing "&" is cut before hashing "K&a=1&b=2".
                sb.append(StoragePaths.signKey).append("&");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    final String key = entry.getKey();
                    final String value = entry.getValue();
                    sb.append(key).append("=").append(value).append("&");
                    signParams.put(key, entry.getValue());
                    builder.appendQueryParameter(key, value);
                }
                signParams.put("_sign", DigestUtils.md5Hex(sb.substring(0, sb.length() - 1)));
                request.setSubmitParameters(signParams);
            }
            buildUrl(request);
        }
        final String URL_WITH_SIGN = "method:" + request.getMethod() + ":url = " + appendQuery(request.getUrl(), signParams);
        final String URL_WITHOUT_SIGN = "method:" + request.getMethod() + ":url = " + appendQuery(request.getUrl(), params);
    }

    /**
     * Returns the built request as a string. Requests with file parameters get only the URL and
     * headers here, with no query or body from the submit parameters.
     */
    public final String buildUrl(HttpRequest request) {
        final RequestBuilder builder = RequestBuilder.create();
        builder.url(request.getUrl());
        final TreeMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.isEmpty() == false) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        final TreeMap<String, PostBody> files = request.getFileParameters();
        if (files == null || files.isEmpty()) {
            // The match is case-sensitive, so only "Get" goes to the query. "GET", "Post" and
            // every other value get a form body.
            switch (request.getMethod()) {
                case "Get":
                    applyGetParams(builder, request);
                    break;
                case "Post":
                default:
                    applyPostBody(builder, request);
                    break;
            }
        }

        return builder.build().toString();
    }

    /**
     * Null or empty submit parameters leave the builder without a body.
     */
    public static void applyPostBody(final RequestBuilder builder, final HttpRequest request) {
        final TreeMap<String, String> params = request.getSubmitParameters();
        if (params != null && params.isEmpty() == false) {
            FormBody.Builder post = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                post.add(entry.getKey(), entry.getValue());
            }
            builder.post(post.build());
        }
    }

    /**
     * Appends to any query already on the request URL. Null or empty submit parameters keep the
     * URL set earlier in buildUrl.
     */
    public static void applyGetParams(final RequestBuilder builder, final HttpRequest request) {
        TreeMap<String, String> params = request.getSubmitParameters();
        if (params != null && params.isEmpty() == false) {
            final Uri uri = Uri.parse(request.getUrl());
            final Uri.Builder uBuilder = uri.buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(uBuilder.build().toString());
        }
    }

    /**
     * Example: "/p" with {a="x y", md5="m"} gives "/p?a=x+y&m". The md5 key appends only its
     * value. Other values go through URLEncoder with the platform default encoding, so spaces
     * become "+".
     */
    public final String appendQuery(String url, Map<String, String> params) {
        String tURL = url + (url.contains("?") ? "&" : "?");
        StringBuilder sURL = new StringBuilder().append(tURL);
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (key.equals("md5")) {
                    sURL.append(params.get(key)).append("&");
                } else {
                    sURL.append(key).append("=").append(URLEncoder.encode(params.get(key))).append("&");
                }
            }
        }

        // Removes the trailing "&". With no parameters it removes the added separator instead, so
        // "/p" comes back as "/p".
        return sURL.deleteCharAt(sURL.length() - 1).toString();
    }
}
