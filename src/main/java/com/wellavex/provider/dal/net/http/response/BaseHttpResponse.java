package com.wellavex.provider.dal.net.http.response;

import android.util.Log;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.io.Serializable;

/**
 * Common head of every server answer: {"code":0,"msg":"..."}; code 0 is a business success.
 * Subclasses add their own body fields beside code and msg.
 */
public class BaseHttpResponse implements Serializable {

    public Integer code;
    public String msg;
    public String message;

    public int getCode() {
        return getCode(-1);
    }

    public int getCode(int defValue) {
        return code == null ? defValue : code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return getMsg();
    }

    /**
     * @param logFailure when true, a failed answer is written to the log
     */
    public boolean isBizSucceed(boolean logFailure) {
        boolean succeed = code != null && code == 0;
        if (!succeed && logFailure) {
            Log.w("BaseHttpResponse", "biz failure code=" + code + " msg=" + getMsg());
        }
        return succeed;
    }

    public RxCompatException toCompatException() {
        return new RxCompatException(getCode(-1), getMsg());
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{code=" + code + ", msg='" + getMsg() + "'}";
    }
}
