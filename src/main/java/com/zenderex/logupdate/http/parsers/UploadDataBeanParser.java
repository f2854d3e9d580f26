/*
 * Reads only "code" and "msg" from the upload reply; missing keys become "", and invalid JSON
 * throws from the JSONObject constructor.
 */
package com.zenderex.logupdate.http.parsers;

import com.zenderex.logupdate.http.UploadRequest;

import org.json.JSONObject;

public class UploadDataBeanParser extends BaseParser<UploadRequest> {
    @Override
    public UploadRequest parse(String s) throws Exception {
        UploadRequest bean = new UploadRequest();
        JSONObject object = new JSONObject(s);

        bean.setCode(object.optString("code"));
        bean.setMsg(object.optString("msg"));
        return bean;
    }
}
