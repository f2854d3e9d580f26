/*
 * When refreshed, loads "tab_pay.png" through the application helper and shows it in the detail
 * view's trailer image, replacing its bitmap.
 */
package com.tv.wellavex.view;

import base.callback.Refreshable;

import com.tv.wellavex.TV_application;

final class PayTabImageCallback implements Refreshable {
    private AppDetailView view;

    PayTabImageCallback(AppDetailView view) {
        this.view = view;
    }

    @Override
	public final void refresh() {
        view.trailerImage.setImageBitmap(TV_application.getInstance().helper.loadBitmap("tab_pay.png"));
    }
}
