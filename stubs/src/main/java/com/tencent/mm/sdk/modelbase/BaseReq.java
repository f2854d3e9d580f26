// Stand-in for the WeChat SDK (a sign-in service, which can't be had): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
