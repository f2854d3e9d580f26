/*
 * Fills HistoryView's login dialog from a reply whose msg is exactly "success". It shows the
 * dialog, sets authid as the display text, loads redirecturl as the header image and then
 * refreshes the display. Other replies, errors and start events do nothing.
 */
package com.tv.wellavex.widget;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.bean.LoginData;

final class LoginResultCallback extends ResultHandler {
    private HistoryView panel;

    LoginResultCallback(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onSuccess(Object o) {
        LoginData loginInfo = (LoginData) o;
        if (loginInfo != null) {
            String quickLoginUrl = loginInfo.getRedirecturl();
            String msg = loginInfo.getMsg();
            if ("success".equals(msg)) {
                panel.loginDialog.show();
                String jumpUrl = loginInfo.getAuthid();
                panel.loginDialog.setDisplayText(jumpUrl);
                panel.loginDialog.loadHeader(quickLoginUrl);
                panel.loginDialog.updateDisplay();
            }
        }
    }

    @Override
    public final void onError() {

    }
}
