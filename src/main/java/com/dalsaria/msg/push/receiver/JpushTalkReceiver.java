/*
 * Dispatches JPush broadcast actions by their action string. A registration broadcast registers
 * the device's JPush id through PushRegistrar. A custom message passes its payload text to
 * PendingInstallStore with the source "jpush". The notification received and opened actions, and
 * any other action, are only logged.
 */
package com.dalsaria.msg.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.DebugLog;
import unnamed.PendingInstallStore;
import unnamed.PushIdProvider;
import unnamed.PushRegistrar;

public class JpushTalkReceiver extends BroadcastReceiver {
    private final String tag = this.getClass().getSimpleName();
    /**
     * Fetched on the first onReceive and kept for later calls on the same receiver instance.
     */
    private NotificationManager notificationManager;

    public JpushTalkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // extras may be null. The log line then prints "null", and only the custom-message branch
        // reads from the bundle.
        Bundle bundle = intent.getExtras();
        DebugLog.log(this.tag, "onReceive - " + intent.getAction() + ", extras: " + bundle);
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            DebugLog.log(this.tag, "JPush\u7528\u6237\u6ce8\u518c\u6210\u529f");
            // The id passed on comes from PushIdProvider, called with the application context, not
            // from the intent's extras.
            PushRegistrar.getInstance().register(context.getApplicationContext(), PushIdProvider.getRegistrationId(context.getApplicationContext()));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            DebugLog.log(this.tag, "\u63a5\u53d7\u5230\u63a8\u9001\u4e0b\u6765\u7684\u81ea\u5b9a\u4e49\u6d88\u606f");
            this.handleCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            DebugLog.log(this.tag, "\u63a5\u53d7\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            DebugLog.log(this.tag, "\u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
        } else {
            DebugLog.log(this.tag, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * The message text is passed on as it is. It is null if the bundle has no
     * "cn.jpush.android.MESSAGE" entry.
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        String msg = bundle.getString("cn.jpush.android.MESSAGE");
        DebugLog.log(this.getClass().getSimpleName(), "JPush receive message " + msg);
        PendingInstallStore.getInstance().addMessage(context, msg, "jpush");
    }

}
