/*
 * Receives the parsed token-exchange response and, if it holds both an access token and an openid,
 * asks the WeChat sns/auth endpoint to validate that token. The same pair goes into an
 * AccessTokenValidationCallback, which carries the chain on to the profile request once validation
 * passes. Errors and start events do nothing.
 */
package com.tv.wellavex.wxapi;

import android.text.TextUtils;

import com.dalsaria.http.callback.ResultHandler;
import com.dalsaria.http.client.HttpManager;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.parser.AuthResponseParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class MobileLoginCallback extends ResultHandler {
    private WXEntryActivity activity;

    MobileLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        MobileWeiXinLoginResult mobileWeiXinLoginResult = (MobileWeiXinLoginResult) o;
        if (mobileWeiXinLoginResult != null) {
            String access_token = mobileWeiXinLoginResult.getAccess_token();
            String openid = mobileWeiXinLoginResult.getOpenid();
            // A null or empty token or openid ends the login chain silently, and no message is
            // shown to the user.
            if (TextUtils.isEmpty(access_token) || TextUtils.isEmpty(openid)) {
                return;
            }
            AccessTokenValidationCallback callback = new AccessTokenValidationCallback(activity, access_token, openid);
            // LinkedHashMap keeps the parameters in insertion order, access_token then openid.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("access_token", access_token);
            params.put("openid", openid);
            // This is the same request code as the token exchange in WXEntryActivity.onResp.
            // AuthResponseParser turns the reply into the object that onSuccess receives.
            HttpManager.request(8194, "https://api.weixin.qq.com/sns/auth", params, callback,
                    new AuthResponseParser(), null);
        }
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onStart(String url) {

    }
}
