/*
 * Supplies the echo URL for the ts variant and parses a response whose JSON follows an '=' prefix
 * inside a code/data envelope. Only a code of "A00000" yields an EchoInfo; every other outcome
 * returns null.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import com.norlelor.report.sdk.domain.DomainProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class IspInfoHelperTs extends TrackerConfig implements IIspInfoHelper {

    public static final String URL_TS = "http://data.video.example/v.ts";

    @Override
    public String getEchoUrl() {
        return DomainProvider.getInstance().getReplacedDomain(URL_TS);
    }

    @Override
    public EchoInfo parse(String strUserIp) {
        if (strUserIp != null) {
            // Keeps the text after the first '='; for "cb={...}" that is "{...}". With no '=',
            // indexOf gives -1, the start becomes 0, and the whole string is parsed.
            String strJson = strUserIp.substring(strUserIp.indexOf("=") + 1);

            try {
                JSONObject jsonObject = new JSONObject(strJson);
                String strCode = jsonObject.optString("code");
                // A missing code reads as "" and fails this test. getJSONObject throws when "data"
                // is absent or not an object, and the catch turns that into null. Unlike the F4v
                // parser, key "m" is never read here.
                if (strCode.equals("A00000")) {
                    EchoInfo cDeviceInfo = new EchoInfo();
                    JSONObject jsonInfo = jsonObject.getJSONObject("data");
                    cDeviceInfo.setDispIp(jsonInfo.optString("l"));
                    cDeviceInfo.setUserIp(jsonInfo.optString("t"));
                    cDeviceInfo.setTime(jsonInfo.optString("time"));
                    cDeviceInfo.setVersion(jsonInfo.optString("v"));
                    cDeviceInfo.setZIp(jsonInfo.optString("z"));

                    return cDeviceInfo;
                }
            } catch (JSONException er) {
            }
        }

        return null;
    }
}
