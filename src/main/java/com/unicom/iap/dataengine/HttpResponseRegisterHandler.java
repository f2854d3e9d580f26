package com.unicom.iap.dataengine;

/**
 * 注册接口应答: the register answer comes in the same envelope (resultcode, errorinfo) as the
 * others.
 */
public class HttpResponseRegisterHandler extends HttpResponseHandler {
}
