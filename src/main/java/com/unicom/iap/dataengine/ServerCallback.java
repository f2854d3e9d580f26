package com.unicom.iap.dataengine;

import java.util.Map;

/**
 * 服务器应答回调: result is true for resultcode "0"; data is the answer's fields, null when the
 * request failed.
 */
public interface ServerCallback {

    void serverCallback(boolean result, String resultCode, String errorInfo, Map<String, Object> data);
}
