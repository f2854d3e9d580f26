/*
 * Base for response parsers: parseResponse builds a JSONObject from the string, fills code and
 * msg, then passes that same top-level object to the subclass parseBody, so subclasses read their
 * keys alongside code and msg.
 */
package app.ad.response;

import java.io.Serializable;

import app.device2.JsonUtils;

import org.json.JSONObject;

/**
 * 抽象类, 功能是对返回json数据进行解析
 * <p>
 * {@link HttpBaseResponse#parseResponse(String, Class)} 先解析code和msg, 再由子类在parseBody中解析其余数据
 */

public abstract class HttpBaseResponse implements Serializable {
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String simpleName = HttpBaseResponse.class.getSimpleName();
    public Integer code;
    public String msg;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private void parseHeader(JSONObject obj) throws Throwable {
        this.code = JsonUtils.optInt(obj, CODE);
        this.msg = JsonUtils.optString(obj, MSG);
    }

    public abstract void parseBody(JSONObject body) throws Throwable;

    /**
     * T is fixed only by the Class argument, and this is cast unchecked, so naming a class other
     * than the runtime one fails with ClassCastException at the caller. Malformed text throws
     * JSONException before any field is set.
     */
    public final <T extends HttpBaseResponse> T parseResponse(String bodyString, Class<T> type) throws Throwable {
        JSONObject obj = new JSONObject(bodyString);
        parseHeader(obj);
        parseBody(obj);
        return (T) this;
    }

    @Override
    public String toString() {
        return "HttpBaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Only code 200 counts; null or any other code gives false.
     */
    public boolean isSuccess() {
        return this.code != null && 200 == this.code;
    }

    public int getCodeOrDefault(int defValue) {
        return code != null ? code : defValue;
    }
}
