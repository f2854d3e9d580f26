/*
 * Applies app credentials fetched from the server. It decrypts the returned appid and appsecret
 * into the activity's fields. If an app id results, it creates the WeChat API, registers the app
 * and lets the API handle the activity's current intent, with the activity as event handler.
 */
package com.tv.wellavex.wxapi;

import android.text.TextUtils;

import app.util.security.DesCipher;
import com.dalsaria.http.callback.ResultHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tv.wellavex.bean.WXResourceData;

final class ResourceCallback extends ResultHandler {
    private WXEntryActivity activity;

    ResourceCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        WXResourceData wxRessoureData = (WXResourceData) o;
        if (wxRessoureData != null) {
            //获取appId和SecretId
            String appid = wxRessoureData.getAppid();
            String appsecret = wxRessoureData.getAppsecret();
            if (!TextUtils.isEmpty(appid)) {
                // An empty field in the response is skipped, which leaves the activity's current
                // value in place.
                activity.appId = DesCipher.decrypt(appid);
            }
            if (!TextUtils.isEmpty(appsecret)) {
                activity.appSecret = DesCipher.decrypt(appsecret);
            }
            //通过获得权限信息,申请临时票据信息
            if (!TextUtils.isEmpty(activity.appId)) {
                // The last argument is false here, while onCreate passes true when the credentials
                // were already available locally.
                activity.api = WXAPIFactory.createWXAPI(activity, activity.appId, false);
                activity.registerWeChat(activity.appId);
                try {
                    activity.api.handleIntent(activity.getIntent(), activity);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onStart(String url) {

    }
}
