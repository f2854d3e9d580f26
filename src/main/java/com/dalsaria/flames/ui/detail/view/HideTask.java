package com.dalsaria.flames.ui.detail.view;

import io.reactivex.functions.Consumer;

/** Hides the previous/next arrows when their timer ends. */
final class HideTask implements Consumer<Long> {

    private final LastAndNextView view;

    HideTask(LastAndNextView view) {
        this.view = view;
    }

    @Override
    public void accept(Long ignored) {
        view.hide();
    }
}
