/*
 * Lets the user turn off future recommendation popups and closes the current one.
 */
package com.tv.wellavex.service;

import android.view.View;

import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class NotRemindClickListener implements View.OnClickListener {

    private BootRecommendedService service;

    NotRemindClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        // Stored before the dialog closes, so the choice is kept in the app's config.
        AppUtils.putConfigBoolean(PrefKey.RECOMMEND_NOT_REMIND,true);
        service.windowManager.removeView(service.dialogView);
        service.stopRecommend();
    }
}
