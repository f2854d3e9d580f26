/*
 * Single-value observer whose subclasses implement onValue. onSuccess forwards the value and
 * swallows any Throwable that onValue raises. Errors go only to ToastUtils.skipToast, without
 * calling the parent's onCompatError.
 */
package app.rx.observer;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.util.ToastUtils;

import io.reactivex.SingleObserver;

public abstract class SuccessObserver<T> extends app.data.rx.CompatObserver implements SingleObserver<T> {
    @Override
    public void onCompatError(RxCompatException e) {
        ToastUtils.skipToast(e.getMessage());
    }

    @Override
    public final void onSuccess(T response) {
        try {
            onValue(response);
        } catch (Throwable e) {
            // 忽略回调抛出的异常
        }
    }

    public abstract void onValue(T t);
}
