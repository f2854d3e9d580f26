package com.dalsaria.flames.ui.main.view;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** When the switch time is up, the message bar moves on to its next message. */
final class MessageSwitchObserver implements Observer<Long> {

    private final MainMessageView view;

    MessageSwitchObserver(MainMessageView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        view.switchDisposable = d;
    }

    @Override
    public void onNext(Long ignored) {
        view.switchNext();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
