package com.dalsaria.zenith.library.wechat;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in through the WeChat SDK: the app id is given once (ZenithManager.initializeWXAppId),
 * then the request goes to the WeChat app, whose answer comes back through ZenithManager.dispatch.
 */
public class ZenithWechatAuth {
    private static final ZenithWechatAuth INSTANCE = new ZenithWechatAuth();
    private static String appId;

    private IWXAPI api;

    public static ZenithWechatAuth getInstance() {
        return INSTANCE;
    }

    public static void initialize(String wxAppId) {
        appId = wxAppId;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    private IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ZenithApplication.instance, appId, true);
        }
        return api;
    }

    public boolean registerApp() {
        return isInitialized() && api().registerApp(appId);
    }

    public boolean isWXAppInstalled() {
        return isInitialized() && api().isWXAppInstalled();
    }

    /** Asks the WeChat app for the user's sign-in; false when it can't be asked. */
    public boolean sendAuthReq() {
        if (!isInitialized()) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zenith";
        return api().sendReq(req);
    }

    public void unregisterApp() {
        if (api != null) {
            api.unregisterApp();
        }
    }

    /** Lets go of the WeChat API; the next call makes a new one. */
    public void detach() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }
}
