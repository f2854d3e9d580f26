/*
 * Static entry points for a host app: opening Zenith's splash screen, forwarding a WeChat login
 * response into Zenith and setting the WeChat app id. dispatch relies on
 * ZenithApplication.instance already existing.
 */
package com.dalsaria.zenith.library.application.api;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.constants.ZenithConstants;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuth;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ZenithManager {
    public static void launch(Context context) {
        Intent intent = new Intent(context, ZenithSplashActivity.class);
        context.startActivity(intent);
    }

    public static void dispatch(SendAuth.Resp resp) {
        // The broadcast is limited to this app's package and carries the response's state and
        // code, packed into a ZenithWechatAuthEntry under a fixed extra key.
        Intent intent = new Intent(ZenithConstants.getWechatAuthAction());
        intent.setPackage(ZenithApplication.instance.getPackageName());
        intent.putExtra("ACTION_WECHAT_AUTH_PARAM_ENTRY", new ZenithWechatAuthEntry(resp.state, resp.code));
        ZenithApplication.instance.sendBroadcast(intent);
    }

    public static void initializeWXAppId(final String mWXAppId) {
        ZenithWechatAuth.initialize(mWXAppId);
    }
}
