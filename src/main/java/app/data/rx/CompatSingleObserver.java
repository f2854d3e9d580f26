/*
 * Routes success to onCompatSuccess and discards anything it throws; errors and subscription come
 * through CompatObserver's final onError and onSubscribe, and the default onCompatError ignores
 * the error.
 */
package app.data.rx;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;

public abstract class CompatSingleObserver<T> extends CompatObserver implements SingleObserver<T> {

    public abstract void onCompatSuccess(T t);

    @Override
    public final void onSuccess(T t) {
        try {
            onCompatSuccess(t);
        } catch (Throwable tx) {
            // failures in the callback are ignored
        }
    }

    @Override
    public void onCompatError(RxCompatException e) {
        // do nothing
    }
}
