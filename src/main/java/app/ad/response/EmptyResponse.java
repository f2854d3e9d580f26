/*
 * Response whose body carries nothing to read; parsing does nothing.
 */
package app.ad.response;

import org.json.JSONObject;

public class EmptyResponse extends HttpBaseResponse {
    @Override
    public void parseBody(JSONObject response) throws Throwable {
    }
}
