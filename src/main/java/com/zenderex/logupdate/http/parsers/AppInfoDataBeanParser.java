/*
 * Turns the app-info JSON into an AppInfoRequest. The code and msg are always copied, and the
 * nested data is read into an AppInfo only when the code is "0".
 */
package com.zenderex.logupdate.http.parsers;

import android.text.TextUtils;

import com.zenderex.logupdate.http.AppInfoRequest;

import org.json.JSONObject;

public class AppInfoDataBeanParser extends BaseParser<AppInfoRequest> {
    @Override
    public AppInfoRequest parse(String s) throws Exception {
        AppInfoRequest bean = new AppInfoRequest();
        JSONObject object = new JSONObject(s);

        String code = object.optString("code");
        bean.setCode(code);
        bean.setMsg(object.optString("msg"));

        // Any other code, including a missing one (""), returns the bean with data null, so
        // callers must check the code before calling getData.
        if(! TextUtils.equals(code,"0")) return bean;

        // data is read as a string and parsed again, which accepts both a nested object and a
        // string that holds one. A missing data key gives "", the JSONObject constructor then
        // throws, and request reports that through onErr.
        String d = object.optString("data");
        JSONObject data = new JSONObject(d);

        AppInfoRequest.AppInfo info = new AppInfoRequest.AppInfo();
        info.setAccessKeyId(data.optString("AccessKeyId"));
        info.setAccessKeySecret(data.optString("AccessKeySecret"));
        info.setSecurityToken(data.optString("SecurityToken"));
        info.setExpiration(data.optString("Expiration"));
        info.setEndpoint(data.optString("Endpoint"));
        info.setBucketName(data.optString("BucketName"));
        info.setDomain(data.optString("Domain"));

        bean.setData(info);
        return bean;
    }
}
