/*
 * Response that holds a success string and an error string set by callers. Parsing any body fails,
 * so its data can come only from the setters.
 */
package app.ad.response;

import app.ad.error.ErrorCodeException;

import org.json.JSONObject;

public class FakeMonitorResponse extends HttpBaseResponse {
    public String errorStr;
    public String succeedStr;

    public void setSucceedStr(String succeedStr) {
        this.succeedStr = succeedStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getSucceedStr() {
        return succeedStr;
    }

    @Override
    public void parseBody(JSONObject response) throws Throwable {
        // Every call throws, whatever the JSON, so callers of parseBody always get an
        // ErrorCodeException.
        throw new ErrorCodeException("Fake http response for Monitor!");
    }

    @Override
    public String toString() {
        // Appends both strings after the base class text, separated by "]]]]".
        return super.toString() + "]]]]" + "MonitorFakeHttpResponse{" +
                "succeedStr='" + succeedStr + '\'' +
                ", errorStr='" + errorStr + '\'' +
                '}';
    }

    public String getErrorStr() {
        return errorStr;
    }
}
