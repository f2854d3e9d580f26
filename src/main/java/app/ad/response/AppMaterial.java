/*
 * A response type that reads only code and msg; its parseBody does nothing.
 */
package app.ad.response;

import org.json.JSONObject;

public class AppMaterial extends HttpBaseResponse {
    @Override
    public void parseBody(JSONObject body) throws Throwable {

    }
}
