package app.data.rx;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;

/**
 * onNext and onComplete are final and swallow callback failures. Subclasses override onCompatNext
 * and, optionally, onCompatComplete.
 */
public abstract class CompatNextObserver<T> extends CompatObserver implements Observer<T> {
    public abstract void onCompatNext(T t);

    @Override
    public final void onNext(T t) {
        try {
            onCompatNext(t);
        } catch (Throwable tx) {
            // failures in the callback are ignored
        }
    }

    @Override
    public final void onComplete() {
        try {
            onCompatComplete();
        } catch (Throwable t) {
            // failures in the callback are ignored
        }
    }

    public void onCompatComplete() {
        // do nothing
    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    @Override
    public void onCompatError(RxCompatException e) {
        // do nothing
    }
}
