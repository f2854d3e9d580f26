/*
 * Adapts an RxJava SingleObserver onto compat callbacks: onSuccess is final and forwards each
 * value to onSuccessCompat, while onErrorCompat defaults to doing nothing and subclasses must
 * supply onSubscribeCompat.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public abstract class RxCompatSingleObserver<T> extends RxCompatBaseObserver implements SingleObserver<T> {
    @Override
    public abstract void onSubscribeCompat(Disposable d);

    public abstract void onSuccessCompat(T t) ;

    @Override
    public void onErrorCompat(RxCompatException e) {

    }

    @Override
    final public void onSuccess(T t) {
        // Any Throwable from onSuccessCompat is caught here, so it never leaves onSuccess.
        try {
            onSuccessCompat(t);
        } catch (Throwable throwable) {

        }
    }

}
