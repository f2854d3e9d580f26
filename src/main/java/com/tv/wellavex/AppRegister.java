/*
 * Receives a broadcast and registers the WeChat app id from WechatCredentials with a WeChat API
 * object created for the given context.
 */
package com.tv.wellavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tv.wellavex.config.WechatCredentials;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 注册应用ID
        WXAPIFactory.createWXAPI(context, null).registerApp(WechatCredentials.APP_ID);
    }
}
