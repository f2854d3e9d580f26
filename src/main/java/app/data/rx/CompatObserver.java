/*
 * Base for the app's observers: onError turns any Throwable into an RxCompatException and
 * onSubscribe forwards the Disposable, each handing off to an abstract callback whose own
 * exceptions are caught and dropped, so a failing callback never reaches the stream.
 */
package app.data.rx;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import net.calnovan.NetworkErrors;

import io.reactivex.disposables.Disposable;

public abstract class CompatObserver<T> {

    public abstract void onCompatError(RxCompatException e);

    public abstract void onCompatSubscribe(Disposable d);

    public final void onError(Throwable e) {
        final RxCompatException ce;
        // An RxCompatException passes through as is, an error that NetworkErrors.isNetworkError
        // accepts gets a fixed code and message with the cause kept, and any other error is
        // wrapped.
        if (e instanceof RxCompatException) {
            ce = (RxCompatException) e;
        } else if (NetworkErrors.isNetworkError(e)) {
            ce = new RxCompatException(10061874, "\u7f51\u7edc\u6709\u70b9\u4e0d\u5bf9\u52b2>_<!!", e);
        } else {
            ce = new RxCompatException(e);
        }
        try {
            onCompatError(ce);
        } catch (Throwable t) {
            // failures in the callback are ignored
        }
    }

    /**
     * Throwables from onCompatSubscribe are swallowed as well.
     */
    public final void onSubscribe(Disposable d) {
        try {
            onCompatSubscribe(d);
        } catch (Throwable t) {
            // failures in the callback are ignored
        }
    }
}
