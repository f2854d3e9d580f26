/*
 * Handles the result of a clear request for a HistoryView: on success it reloads the first history
 * page, resets the list and hands focus to the navigation view, while errors and failures are
 * ignored.
 */
package com.tv.wellavex.detail;

import shell.callback.ResultCallback;
import com.tv.wellavex.bean.CollectClearData;

final class CollectClearCallback extends ResultCallback {
    private HistoryView host;

    CollectClearCallback (HistoryView historyView) { this.host = historyView; }

    @Override
    public final void onSuccess(Object result) {
        CollectClearData data = (CollectClearData)result;
        // A null result or any code other than 6200 leaves the view untouched.
        if (data != null && data.code == 6200) {
            host.loadHistoryPage(1);
            host.resetList();
            host.navView.setFocusable(true);
            host.navView.requestFocus();
        }
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onFailure(String message) {
    }
}
