/*
 * On logout, releases the HistoryView grid's focus, reloads the first page, then switches to the
 * logged-out state.
 */
package com.tv.wellavex.widget;

import com.tv.wellavex.dialog.LogoutCallback;

final class ResetCallbackListener implements LogoutCallback {
    private HistoryView panel;

    ResetCallbackListener(HistoryView panel) {
        this.panel = panel;
    }


    @Override
    public final void onLogout() {
        panel.releaseGridFocus(false);
        panel.loadFirstPage(1);
        panel.updateLoginState(false, true);
    }
}
