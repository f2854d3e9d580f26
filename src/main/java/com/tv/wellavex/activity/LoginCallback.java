package com.tv.wellavex.activity;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.LoginData;

/** The login address for LoginActivity: on "success" its dialog shows the QR code to scan. */
final class LoginCallback extends HttpCallback<LoginData> {
    private final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginData data) {
        if (data != null && "success".equals(data.getMsg())) {
            activity.dialog.show();
            activity.dialog.setDisplayText(data.getAuthid());
            activity.dialog.loadHeader(data.getRedirecturl());
            activity.dialog.updateDisplay();
        }
    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public void onResponse(String response) {
    }
}
