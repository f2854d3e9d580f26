package com.dalsaria.flames.ui.detail.view;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.ui.util.ViewUtils;

/** A market message: the download with its progress and the detail button show; detail takes the focus. */
final class ShowProgressRunnable implements Runnable {

    private final MessageDetailItemView view;
    private final AppDownloadComb comb;

    ShowProgressRunnable(MessageDetailItemView view, AppDownloadComb comb) {
        this.view = view;
        this.comb = comb;
    }

    @Override
    public void run() {
        ViewUtils.show(view.downloadLayout);
        ViewUtils.show(view.downloadButton);
        ViewUtils.show(view.launchButton);
        view.updateProgress("4", comb);
        view.launchButton.requestFocus();
    }
}
