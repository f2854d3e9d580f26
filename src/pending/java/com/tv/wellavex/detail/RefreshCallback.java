/*
 * On refresh, updates the HistoryView login state, reloads page 1 and empties the shown list, then
 * posts the load message after 100 ms.
 */
package com.tv.wellavex.detail;

import com.tv.wellavex.dialog.RefreshListener;

final class RefreshCallback implements RefreshListener {
    private HistoryView host;

    RefreshCallback (HistoryView historyView) { this.host = historyView; }

    @Override
    public final void onRefresh() {
        host.updateLoginState(true, false);
        host.loadHistoryPage(1);
        host.setLoading(false);
        // The list is cleared and the adapter told before the delayed message, so no old items
        // stay on screen while the load waits.
        host.items.clear();
        host.adapter.notifyDataSetChanged();
        host.handler.sendEmptyMessageDelayed(host.loadMessage, 100L);
    }
}
