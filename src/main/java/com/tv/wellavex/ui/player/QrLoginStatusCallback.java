package com.tv.wellavex.ui.player;

import android.text.TextUtils;

import com.wellavex.pptvplayer.PPTVAccountManager;

/**
 * The answer to the PPTV player screen's login-QR query (PPTVPlayerActivity.queryQrLoginStatus):
 * once the QR is authorized (a non-empty answer), the screen hides it. Written from its caller.
 */
class QrLoginStatusCallback implements PPTVAccountManager.QueryQRLoginInterface {
    static final int AUTHORIZED = 1;

    private final PPTVPlayerActivity activity;

    QrLoginStatusCallback(PPTVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryAuthorizedInfo(String authorizedInfo) {
        if (!TextUtils.isEmpty(authorizedInfo)) {
            activity.hideQrImage(AUTHORIZED);
        }
    }
}
