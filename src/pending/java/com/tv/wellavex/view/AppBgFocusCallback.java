/*
 * When refreshed, loads "detail_app_bg_focus.png" through the application helper and sets that
 * bitmap on the detail view's focus image.
 */
package com.tv.wellavex.view;

import base.callback.Refreshable;

import com.tv.wellavex.TV_application;

final class AppBgFocusCallback implements Refreshable {
    private AppDetailView view;

    AppBgFocusCallback(AppDetailView view) {
        this.view = view;
    }

    @Override
	public final void refresh() {
        view.focusImage.setImageBitmap(TV_application.getInstance().helper.loadBitmap("detail_app_bg_focus.png"));
    }
}
