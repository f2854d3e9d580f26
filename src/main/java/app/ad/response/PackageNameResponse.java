/*
 * Reads the "packagename" field of a reply through the setter into packageName, which
 * getPackageName then returns to callers.
 */
package app.ad.response;

import app.device2.JsonUtils;

import org.json.JSONObject;

public class PackageNameResponse extends HttpBaseResponse {
    public String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void parseBody(JSONObject response) throws Throwable {
        String strPackageName = JsonUtils.optString(response, "packagename");
        setPackageName(strPackageName);
    }

    public String getPackageName() {
        return packageName;
    }
}
