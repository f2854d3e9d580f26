/*
 * Result holder for SDK calls, made of a retCode and resultCode pair, a message and two payload
 * slots. The set...Return methods write a fixed code into both codes and load the matching message
 * from string resources, while isSuccessed looks only at retCode being 0. getHttpResult reads the
 * obj payload either as a ready BesTVHttpResult or as JSON text parsed into one. getHttpResponse
 * returns that result's own payload when it is a string.
 */
package com.lanvezo.ott.sdk.beans;

import com.lanvezo.ott.sdk.auth.R;
import com.lanvezo.ott.sdk.utils.JsonUtils;

import unnamed.AppResources;

public class BesTVResult {
    /**
     * Both codes start at -1, the same value used for a generic failure, so an untouched result
     * never reports success.
     */
    public int retCode = -1;
    public int resultCode = -1;
    public String resultMsg = "";
    public Object obj = null;
    public Object resultObj = null;


    public String getHttpResponse() {
        BesTVHttpResult httpResult = getHttpResult();
        // Returns null when no HTTP result is found or its payload is not a string.
        if (httpResult != null && httpResult.getObj() != null && httpResult.getObj() instanceof String) {
            return (String) httpResult.getObj();
        }
        return null;
    }

    public BesTVHttpResult getHttpResult() {
        BesTVHttpResult httpResult = null;
        Object obj = getObj();

        // Any other payload type, including null, leaves httpResult null.
        if (obj instanceof BesTVHttpResult) {
            httpResult = (BesTVHttpResult) obj;
        } else if (obj instanceof String) {
            httpResult = JsonUtils.ObjFromJson((String) obj, BesTVHttpResult.class);
        }

        return httpResult;
    }


    public Object getObj() {
        return obj;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Object getResultObj() {
        return resultObj;
    }

    public int getRetCode() {
        return retCode;
    }

    public boolean isSuccessed() {
        // Only retCode decides success; resultCode and resultMsg are not checked.
        return getRetCode() == 0;
    }

    public void setDnsExceptionReturn()
    {
        // Codes used by these setters: -89 DNS, -90 parameter error, -91 timeout, -92 cannot
        // connect, -94 HTTP timeout, -95 HTTP exception, -99 general exception, with -1 shared by
        // the default and HTTP failed cases.
        retCode = -89;
        resultCode = -89;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_DNS_EXCEPTION);
    }

    public void setExceptionReturn() {
        retCode = -99;
        resultCode = -99;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_EXCEPTION);
    }

    public void setFailedReturn() {
        retCode = -1;
        resultCode = -1;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_DEFAULT);
    }

    public void setHttpCanNotConnectReturn() {
        retCode = -92;
        resultCode = -92;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_HTTP_CAN_NOT_CONNECT);
    }

    public void setHttpExceptionReturn() {
        retCode = -95;
        resultCode = -95;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_HTTP_EXCEPTION);
    }

    public void setHttpFailedReturn() {
        retCode = -1;
        resultCode = -1;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_HTTP_FAILED);
    }

    public void setHttpTimeoutReturn()
    {
        retCode = -94;
        resultCode = -94;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_HTTP_TIMEOUT);
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setParamErrReturn() {
        retCode = -90;
        resultCode = -90;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_PARAMETER_ERROR);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultObj(Object resultObj) {
        this.resultObj = resultObj;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Unlike the failure setters, this leaves resultMsg as it was.
     */
    public void setSuccessReturn() {
        retCode = 0;
        resultCode = 0;
    }

    public void setTimeoutReturn() {
        retCode = -91;
        resultCode = -91;
        resultMsg = AppResources.getInstance().getString(R.string.RESULT_MSG_FAILURE_TIMEOUT);
    }

    @Override
    public String toString() {
        return "BesTVResult{" +
                "retCode=" + retCode +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", obj=" + obj +
                ", resultObj=" + resultObj +
                '}';
    }
}
