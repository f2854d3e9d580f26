/*
 * A click stores RECOMMEND_NOT_REMIND as true, removes the overlay's rootView from the window
 * manager and stops the service. The flag is written first, so it is already saved if a later call
 * throws.
 */
package com.tv.wellavex.service;

import android.view.View;

import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class NoRemindClickListener implements View.OnClickListener {
    private BootRecommendedService service;

    NoRemindClickListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.putConfigBoolean(PrefKey.RECOMMEND_NOT_REMIND, true);
        this.service.windowManager.removeView(this.service.rootView);
        this.service.stopRecommendService();
    }
}
