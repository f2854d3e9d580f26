package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * Base of the RxCompat observers: subscription and errors come through the *Compat methods.
 */
public abstract class RxCompatBaseObserver {
    public abstract void onSubscribeCompat(Disposable d);

    public abstract void onErrorCompat(RxCompatException e);

    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public final void onError(Throwable e) {
        onErrorCompat(e instanceof RxCompatException ? (RxCompatException) e : new RxCompatException(e));
    }
}
