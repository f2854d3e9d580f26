package com.tv.wellavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.d.b.a.h.e;
import com.tv.wellavex.config.WechatCredentials;

/**
 * Registers WechatCredentials.APP_ID on every broadcast this receiver gets. No intent action is
 * checked, so each delivery registers again.
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // 注册应用ID
        e.a(context, null).a(WechatCredentials.APP_ID);
    }
}
