/*
 * Supplies the echo URL for the f4v variant on the domain chosen by DomainProvider, and turns a
 * flat JSON body into an EchoInfo by reading six keys straight from the top level.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import com.norlelor.report.sdk.domain.DomainProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class IspInfoHelperF4v extends TrackerConfig implements IIspInfoHelper {

    public static final String URL_F4V = "http://data.video.example/v.f4v";

    @Override
    public String getEchoUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_F4V);
    }

    @Override
    public EchoInfo parse(String strUserIp) {
        // A null input or text that is not valid JSON gives null. optString turns a missing key
        // into an empty string, so after a successful parse every field is non-null; for example,
        // "{}" yields an EchoInfo of six empty strings.
        if (strUserIp != null) {
            try {
                EchoInfo cDeviceInfo = new EchoInfo();

                JSONObject json = new JSONObject(strUserIp);
                cDeviceInfo.setUserIp(json.optString("t"));
                cDeviceInfo.setM(json.optString("m"));
                cDeviceInfo.setTime(json.optString("time"));
                cDeviceInfo.setVersion(json.optString("v"));
                cDeviceInfo.setDispIp(json.optString("l"));
                cDeviceInfo.setZIp(json.optString("z"));

                return cDeviceInfo;
            } catch (JSONException er) {
            }
        }

        return null;
    }
}
