/*
 * Reacts to a login by switching HistoryView to the logged-in state, reloading page one and
 * clearing the shown history. It then posts MSG_LOAD to the view's handler after 100 ms.
 */
package com.tv.wellavex.widget;

import com.tv.wellavex.activity.LoginCallback;

final class ClearRefreshCallback implements LoginCallback {
    private HistoryView panel;

    ClearRefreshCallback(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final void onLogin() {
        panel.updateLoginState(true, false);
        panel.loadFirstPage(1);
        panel.releaseGridFocus(false);
        panel.historyList.clear();
        panel.adapter.notifyDataSetChanged();
        panel.handler.sendEmptyMessageDelayed(panel.MSG_LOAD, 100);
    }
}
