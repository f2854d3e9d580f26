/*
 * Returns each response body unchanged, as the same array it received, after reading it as a
 * string next to the request URL.
 */
package app.http.handler;

import app.http.interceptor.BodyTransformer;
import app.http.request.HttpRequest;

public class ResponseLogger implements BodyTransformer {

    @Override
    public byte[] transform(HttpRequest request, byte[] raw) throws Throwable {
        // Decoding uses the platform default charset.
        String response = new String(raw);
        String url = request.getUrl();
        final String TAG_RESPONSE = "url = " + url + "  response = " + response;
        return raw;
    }
}
