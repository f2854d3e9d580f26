package com.tv.wellavex.view;

import base.callback.Refreshable;

import com.tv.wellavex.TV_application;

final class TrailerTabImageCallback implements Refreshable {
    private AppDetailView view;

    TrailerTabImageCallback(AppDetailView view) {
        this.view = view;
    }

    @Override
	public final void refresh() {
        // Sets tab_trailer.png on trailerImage, the same field PayTabImageCallback writes, so the
        // last refresh wins.
        view.trailerImage.setImageBitmap(TV_application.getInstance().helper.loadBitmap("tab_trailer.png"));
    }
}
