/*
 * Reads the "isSuspicious" value of a response into an Integer flag.
 */
package app.ad.response;

import app.device2.JsonUtils;

import org.json.JSONObject;

public class SuspiciousResponse extends HttpBaseResponse {
    public Integer suspicious;

    public void setSuspicious(Integer suspicious) {
        this.suspicious = suspicious;
    }

    @Override
    public void parseBody(JSONObject body) throws Throwable {
        setSuspicious(JsonUtils.optInt(body, "isSuspicious"));
    }

    /**
     * Only 1 counts as suspicious, so 0 or 2 give false; null gives defValue.
     */
    public boolean isSuspicious(boolean defValue) {
        return suspicious != null ? suspicious == 1 : defValue;
    }
}
