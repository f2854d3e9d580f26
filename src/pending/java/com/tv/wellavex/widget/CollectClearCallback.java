/*
 * Handles the reply to a clear request. Only a non-null reply with code 6200 reloads the first
 * page, gives focus to navView and calls clearData. Other replies, errors and start events change
 * nothing.
 */
package com.tv.wellavex.widget;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.bean.CollectClearData;

final class CollectClearCallback extends ResultHandler {

    private HistoryView panel;

    CollectClearCallback(HistoryView panel) {
        this.panel = panel;
    }

    @Override
    public final void onStart(String url) {

    }

    @Override
    public final void onSuccess(Object o) {
        CollectClearData collectClearData = (CollectClearData) o;
        if (collectClearData != null && collectClearData.code == 6200) {
            panel. loadFirstPage(1);
            panel.navView.setFocusable(true);
            panel.navView.requestFocus();
            panel.clearData();
        }
    }

    @Override
    public final void onError() {

    }
}
