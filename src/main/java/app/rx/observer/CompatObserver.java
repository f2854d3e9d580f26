/*
 * Base observer whose subscribe and next callbacks do nothing and whose completion defers to
 * CompatNextObserver. On error it first runs the parent's error handling, then passes the
 * exception message to ToastUtils.skipToast.
 */
package app.rx.observer;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.data.rx.CompatNextObserver;
import app.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 出错时弹toast
 */
public class CompatObserver<T> extends CompatNextObserver<T> {
    @Override
    public void onCompatSubscribe(Disposable d) {

    }

    @Override
    public void onCompatComplete() {
        super.onCompatComplete();
    }

    @Override
    public void onCompatNext(T response) {

    }

    @Override
    public void onCompatError(RxCompatException e) {
        super.onCompatError(e);
        ToastUtils.skipToast(e.getMessage());
    }
}
