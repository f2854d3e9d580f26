package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;

/**
 * Subclasses receive values through onNextCompat; errors are ignored unless onErrorCompat is
 * overridden.
 */
public abstract class RxCompatObserver<T> extends RxCompatBaseObserver implements Observer<T> {
    public abstract void onNextCompat(T t);

    @Override
    public void onErrorCompat(RxCompatException e) {
    }

    public void onCompleteCompat() {
    }

    @Override
    public final void onNext(T t) {
        onNextCompat(t);
    }

    @Override
    public final void onComplete() {
        onCompleteCompat();
    }
}
