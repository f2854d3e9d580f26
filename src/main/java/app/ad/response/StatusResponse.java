/*
 * Reads a boolean "status" flag through JsonUtils to report whether the response succeeded.
 */
package app.ad.response;

import app.device2.JsonUtils;

import org.json.JSONObject;

/**
 * 描述：主要用于判断，响应状态是否成功
 */
public class StatusResponse extends HttpBaseResponse {

    public boolean status ;

    @Override
    public void parseBody(JSONObject body) throws Throwable {
        // Any Throwable from reading the flag leaves status false instead of failing the parse.
        try {
            status = JsonUtils.optBoolean(body,"status");
        }catch (Throwable e){
            status = false;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
