/*
 * Response type that keeps the Placeholder it is given in a public final field and takes nothing
 * from the response body.
 */
package app.ad.request2;

import app.ad.response.HttpBaseResponse;
import app.transmit.Placeholder;

import org.json.JSONObject;

public class ListenerResponse extends HttpBaseResponse {
    public final Placeholder listener;

    public ListenerResponse(Placeholder placeholder) {
        this.listener = placeholder;
    }

    @Override
    public void parseBody(JSONObject jsonObject) throws Throwable {
        // The response body is ignored.
    }
}
