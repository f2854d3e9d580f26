/*
 * Forwards a click on NoDataView's retry button to onItemClick, which calls the listener's
 * onRetry.
 */
package com.tv.wellavex.view;

import android.view.View;

final class NoDataClickListener implements View.OnClickListener {
    private NoDataView owner;

    NoDataClickListener(NoDataView noDataView) {
        owner = noDataView;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClick();
    }
}
