/*
 * Handles two update messages for NewMainActivity, held through a weak reference. Code 34 shows an
 * UpdateDialog for the UpdateBean in msg.obj. Code 51 either shows the first-run tip or starts an
 * UmengUpdateAgent check. Messages that arrive after the activity is collected are ignored.
 */
package com.tv.wellavex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.dalsaria.update.util.ScreenUtil;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.UpdateBean;
import com.tv.wellavex.config.SettingsStore;
import com.dalsaria.update.view.UpdateDialog;
import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;

public class UpdateHandler extends Handler {

    private WeakReference<NewMainActivity> activityRef;

    public UpdateHandler(NewMainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef.get() != null) {
            final NewMainActivity activity = activityRef.get();
            switch (msg.what) {
                case 34:
                    // msg.obj must hold an UpdateBean; any other object throws ClassCastException
                    // here.
                    final UpdateBean updateBean = (UpdateBean) msg.obj;

                    UpdateDialog updateDialog = new UpdateDialog(activity, R.style.Dialog, updateBean);
                    // The dialog cannot be cancelled by the back key or an outside touch.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                    // Size, gravity and background are applied to the dialog window after show().
                    // The 640 by 720 size goes through ScreenUtil scaling, and the window is
                    // centred.
                    WindowManager.LayoutParams updateParams = updateDialog.getWindow().getAttributes();
                    updateParams.width = ScreenUtil.scaleWidth(640);
                    updateParams.height = ScreenUtil.scaleHeight(720);
                    updateParams.gravity = Gravity.CENTER;
                    updateDialog.getWindow().setAttributes(updateParams);
                    updateDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);

                    break;
                case 51:
                    // When getDuty() is an empty string, only the first-run tip is shown and no
                    // update check starts.
                    if (SettingsStore.getInstance().getDuty().equals("")) {
                        activity.showFirstRunTip();
                    } else {
                        // Turning wifi-only off lets the update check run on any network.
                        UmengUpdateAgent.setUpdateOnlyWifi(false);
                        UmengUpdateAgent.update(activity);
                    }
                    break;
            }

        }

    }
}
