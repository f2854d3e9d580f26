package com.dalsaria.flames.ui.detail.view;

import com.dalsaria.flames.ui.util.ViewUtils;

/** An app message: its download button shows and takes the focus. */
final class ShowButtonRunnable implements Runnable {

    private final MessageDetailItemView view;

    ShowButtonRunnable(MessageDetailItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtils.show(view.downloadLayout);
        ViewUtils.show(view.downloadButton);
        ViewUtils.hide(view.launchButton);
        view.downloadButton.requestFocus();
    }
}
