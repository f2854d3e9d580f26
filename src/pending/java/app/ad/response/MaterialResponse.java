/*
 * Parses a "materials" object into one AppInfo, copying each app field from its own key with
 * org.json's opt getters.
 */
package app.ad.response;

import app.ad.model.AppInfo;

import org.json.JSONObject;

public class MaterialResponse extends HttpBaseResponse {
    public AppInfo material;

    public void setMaterial(AppInfo material) {
        this.material = material;
    }

    @Override
    public void parseBody(JSONObject body) throws Throwable {
        // With a null body or no "materials" object, material keeps its earlier value, which is
        // null on a fresh object.
        if (body != null) {
            JSONObject materialObject = body.optJSONObject("materials");
            if (materialObject != null) {
                // Missing keys do not throw, because the opt getters return defaults: 0 for optInt
                // and optLong, so absent numbers become zero rather than null.
                material = new AppInfo();
                material.setIcon(materialObject.optString("app_icon"));
                material.setLength(materialObject.optInt("app_length"));
                material.setShowTime(materialObject.optInt("show_time"));
                material.setUrl(materialObject.optString("app_url"));
                material.setPackageName(materialObject.optString("app_package"));
                material.setUrlSpare(materialObject.optString("app_url_spare"));
                material.setPushType(materialObject.optInt("push_type"));
                material.setVersionCode(materialObject.optString("app_vcode"));
                material.setName(materialObject.optString("app_name"));
                material.setMd5(materialObject.optString("app_md5"));
                // The showseconds key feeds setShowSeconds, separately from show_time, which feeds
                // setShowTime.
                material.setShowSeconds(materialObject.optInt("showseconds"));
                material.setRation(materialObject.optInt("ration"));
                material.setUrlReserve(materialObject.optString("app_url_reserve"));
                material.setVersionName(materialObject.optString("app_vname"));
                material.setAppId(materialObject.optInt("apid"));
                material.setPushContent(materialObject.optString("push_content"));
                // closedate and opendate are read as longs and become 0 when absent.
                material.setCloseDate(materialObject.optLong("closedate"));
                material.setOpenDate(materialObject.optLong("opendate"));

            }
        }
    }

    public AppInfo getMaterial() {
        return material;
    }
}
