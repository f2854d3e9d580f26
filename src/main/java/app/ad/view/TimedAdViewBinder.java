/*
 * Drives a one-second countdown on the main-thread handler for ads that last a fixed number of
 * seconds. bind reads the ad's seconds and starts the ticker. Each tick stores the remaining count
 * in the model's state and calls the subclass render, and the final tick reports completion
 * through the callback. unbind removes pending ticks.
 */
package app.ad.view;

import android.view.View;

import java.lang.ref.WeakReference;

import app.ad.model.AdPlacement;
import app.ad.view2.ViewBinder;
import app.ad.view2.ViewCallback;
import app.ad.view3.AdEntry;
import app.dispatch.MainThreadDispatcher;

public abstract class TimedAdViewBinder<V extends View, R extends AdEntry<AdPlacement>> extends AdViewBinder<V, R> {

    public int originSecond;//原始秒数
    public int remainingSecond;//当前秒数

    //每秒倒计时一次
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            final int state = remainingSecond;
            // The next tick is posted before rendering, and the decrement comes after onTick. With
            // 3 seconds, ticks render 3, 2 and 1 one second apart, and the fourth tick, seeing 0,
            // finishes without reposting.
            if (state > 0) {
                MainThreadDispatcher.handler.postDelayed(tickRunnable, 1000L);
                onTick(originSecond, remainingSecond);
                remainingSecond--;
            } else {
                onTick(originSecond, state);
            }
        }
    };

    @Override
    public void unbind() {
        super.unbind();
        MainThreadDispatcher.handler.removeCallbacks(tickRunnable);
    }

    @Override
    public void bind(ViewBinder<V, R> binder, R boundModel, WeakReference<V> viewRef) {
        super.bind(binder, boundModel, viewRef);
        this.remainingSecond = boundModel.getData().getAdvertisement().getSecondsOrDefault(0);
        this.originSecond = this.remainingSecond;
        // A zero or missing duration never starts the ticker, so no finish message is sent.
        if (originSecond > 0) {
            MainThreadDispatcher.handler.postDelayed(tickRunnable, 0L);
        }
    }

    public final void onTick(final int originSecond, final int remainingSecond) {
        if (remainingSecond > 0) {
            V currentView = getView();
            // When the view has been collected, rendering is skipped but the countdown keeps
            // going.
            if (currentView != null) {
                try {
                    /* 渲染内容 */
                    boundModel.setState(remainingSecond);
                    render(currentView, boundModel);
                } catch (Throwable throwable) {
                    final ViewCallback<V, R> viewCallback = callback.getCallback();
                    if (viewCallback != null) {
                        viewCallback.onError(throwable);
                    }
                }
            }
        } else {
            boundModel.setState(0);
            final ViewCallback<V, R> viewCallback = callback.getCallback();
            if (viewCallback != null) {
                viewCallback.onMessage("Auto finish after " + originSecond + " seconds.");
            }
        }
    }
}
