/*
 * Relative layout that appears after a delay, stays visible for a set time and then removes itself
 * from its parent. setShowDelayDuration starts a timer on the computation scheduler and moves the
 * result to the main thread; when it ends, the view becomes visible and setDismissDelayDuration
 * starts a second timer. When that second timer ends, dismiss hides the view, removes it from its
 * parent and tells the listener. The listener is also told each time the view is attached to a
 * window. Each new call cancels any pending timer of the same kind, so only the latest delay takes
 * effect.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatCompleteObserver;
import com.dalsaria.zenith.library.ui.base.ZenithBaseRelativeLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 短暂停留
 */
public abstract class ZenithAutoView extends ZenithBaseRelativeLayout {

    public ZenithAutoView(Context context) {
        super(context);
        init();
    }

    public ZenithAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Kept from onSubscribeCompat so that a later setShowDelayDuration call can cancel a show that
     * has not happened yet.
     */
    Disposable showDisposable;

    private Disposable dismissDisposable;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach to a window, whether or not the delayed show has happened yet.
        if (onAutoViewListener != null) {
            onAutoViewListener.onAutoViewShowed(this);
        }
    }

    public void setShowDelayDuration(long delayTime, long durationMiss) {
        if (showDisposable != null) {
            showDisposable.dispose();
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A negative delay is clamped to zero, so the view shows on the next main-thread pass.
        Observable.timer(Math.max(delayTime, 0L), unit, Schedulers.computation())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatCompleteObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Stored as soon as the subscription begins, before the timer ends, so it
                        // can be cancelled early.
                        showDisposable = disposable;
                    }

                    @Override
                    public void onCompleteCompat() {
                        setVisibility(VISIBLE);
                        // The dismiss countdown starts only once the view is visible, so the total
                        // lifetime is delayTime plus durationMiss.
                        setDismissDelayDuration(durationMiss);
                    }
                });
    }

    final void setDismissDelayDuration(long duration) {

        // Cancelling the previous timer makes a new call restart the countdown rather than add a
        // second dismiss.
        if (dismissDisposable != null) {
            dismissDisposable.dispose();
        }
        //延迟后从父布局移除
        dismissDisposable = Observable.timer(duration, TimeUnit.MILLISECONDS, RxCompat.getSchedulerOnMain())
                .subscribe(t -> dismiss());
    }

    protected void dismiss() {
        // A view with no parent is left alone and the listener is not called, so a second dismiss
        // after removal does nothing.
        if (getParent() != null) {
            setVisibility(GONE);
            ((ViewGroup) getParent()).removeView(this);
            if (onAutoViewListener != null) {
                onAutoViewListener.onAutoViewDisMiss(this);
            }
        }
    }

    private OnAutoViewListener onAutoViewListener;

    public void setOnAutoViewListener(
            OnAutoViewListener onAutoViewListener) {
        this.onAutoViewListener = onAutoViewListener;
    }

    /**
     * onAutoViewShowed is tied to attaching to a window; onAutoViewDisMiss fires only when dismiss
     * actually removes the view from its parent.
     */
    public interface OnAutoViewListener {
        void onAutoViewShowed(View view);

        void onAutoViewDisMiss(View view);
    }
}
