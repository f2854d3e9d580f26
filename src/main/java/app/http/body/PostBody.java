/*
 * Pairs a content type string with an OkHttp request body; HttpRequest stores these per key as
 * file parameters.
 */
package app.http.body;

import okhttp3.RequestBody;

public class PostBody
{
    public String contentType;

    public RequestBody body;

    public String getContentType() {
        return contentType;
    }

    public RequestBody getBody() {
        return body;
    }
}
