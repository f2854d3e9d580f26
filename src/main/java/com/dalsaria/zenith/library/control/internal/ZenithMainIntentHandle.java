package com.dalsaria.zenith.library.control.internal;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

/** Acts on what an intent that reopens the dashboard asks for: LOGIN_OUT signs the player out. */
public class ZenithMainIntentHandle {
    private final Activity activity;

    public ZenithMainIntentHandle(Activity activity) {
        this.activity = activity;
    }

    public void handleDispatcher(Intent intent) {
        if (intent != null && intent.getBooleanExtra(ZenithDashBoardActivity.LOGIN_OUT, false)) {
            ZenithApplication.logoutZenith();
        }
    }
}
