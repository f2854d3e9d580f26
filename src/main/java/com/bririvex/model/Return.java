package com.bririvex.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer {"code": 0, "msg": "..", "data": ..}; data is kept as its JSON text. An answer
 * that is not such JSON reads as code -1 with the answer as message.
 */
public class Return {

    private int code = -1;
    private String msg;
    private String data;

    public Return(String response) {
        try {
            JSONObject json = new JSONObject(response);
            code = json.optInt("code", -1);
            msg = json.optString("msg");
            Object value = json.opt("data");
            data = value == null || value == JSONObject.NULL ? null : value.toString();
        } catch (JSONException | NullPointerException e) {
            msg = response;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
