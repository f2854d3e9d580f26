package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;

/**
 * For streams whose end is what matters: values are dropped, the end comes to onCompleteCompat.
 */
public abstract class RxCompatCompleteObserver<T> extends RxCompatBaseObserver implements Observer<T> {
    public abstract void onCompleteCompat();

    @Override
    public void onErrorCompat(RxCompatException e) {
    }

    @Override
    public final void onNext(T t) {
    }

    @Override
    public final void onComplete() {
        onCompleteCompat();
    }
}
