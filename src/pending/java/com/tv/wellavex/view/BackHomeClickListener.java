/*
 * Forwards a click on BackHomeView's button to its callback, which must be set before the first
 * click.
 */
package com.tv.wellavex.view;

import android.view.View;

final class BackHomeClickListener implements View.OnClickListener {
    private BackHomeView owner;

    BackHomeClickListener(BackHomeView backHomeView) {
        owner = backHomeView;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onBackPressed();
    }
}
