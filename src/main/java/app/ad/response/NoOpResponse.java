/*
 * A response parser that keeps only code and msg; its parseBody reads nothing.
 */
package app.ad.response;

import org.json.JSONObject;

public class NoOpResponse extends HttpBaseResponse {

    @Override
    public void parseBody(JSONObject body) throws Throwable {

    }
}
