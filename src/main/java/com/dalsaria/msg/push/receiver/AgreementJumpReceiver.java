/*
 * Receives a broadcast that carries a serialized MessageBean under "bean" and passes it to
 * JumpManager. When the bean has no download URL, the jump is made with no callback. Otherwise the
 * callback opens the app if every comma-separated package is installed. If not, it saves the bean
 * as JSON under "agreement_jump_bean" and starts a download, and DBAppReceiver opens the app once
 * a matching package is added. Any exception, including a missing bean, is caught and printed.
 */
package com.dalsaria.msg.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

import unnamed.JumpCallbacks;
import unnamed.JumpManager;
import unnamed.PrefsUtil;
import unnamed.AppInstallChecker;

public class AgreementJumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            final MessageBean bean = (MessageBean) intent.getSerializableExtra("bean");
            // A missing "bean" extra throws a NullPointerException here. The outer catch handles
            // it, so abortBroadcast is then skipped.
            if (TextUtils.isEmpty(bean.getDownloadUrl())) {
                JumpManager.getInstance().jump(context, bean, null);
            } else {
                JumpManager.getInstance().jump(context, bean, new JumpCallbacks.Callback() {

                    @Override
                    public void onJump(Object result) {
                        MessageBean bean = (MessageBean) result;
                        // getPackageName may list several packages, for example "com.a,com.b", and
                        // all of them must be installed for the app to be opened directly.
                        String[] packages = bean.getPackageName().split(",");
                        if (AppInstallChecker.areAllInstalled(context,packages)) {
                            JumpManager.getInstance().openApp(context, bean);
                        } else {
                            // remembered so the app is opened once the download is installed
                            PrefsUtil.getEditor(context).putString(
                                    "agreement_jump_bean", bean.toJson())
                                    .commit();
                            // commit() is synchronous, so the saved bean is already written when
                            // the download starts and the install receiver can find it.
                            JumpManager.getInstance().download(
                                    context.getApplicationContext(), bean.getId(),
                                    bean.getDownLoadEntry(), true);
                        }
                    }
                });
            }
            // Has an effect only on an ordered broadcast, where it keeps the broadcast from
            // lower-priority receivers. It runs after the jump request, whichever branch was
            // taken.
            abortBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
