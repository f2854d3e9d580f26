/*
 * Drives one ad display for a position. open or openedNoRemove goes through startOpen, which
 * starts a timeout and, if the SDK switch is on, moves the shared AdDisplay state from initialized
 * to fetched and asks the AdPresenter for an ad. The placement comes back to onAdReady, which
 * prepares it and submits it to the presenter's loader; onLoaded then builds, lays out, attaches
 * and binds the view, and the binder reports onSuccess or an error. User and view events end in
 * one terminal method, which sets the state, then on the main thread notifies the listener,
 * removes the view, hands the model back to the loader and drops the listener.
 */
package ad.container;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvino.downloader.DownloadManager;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.AdContainerAlign;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import ad.presenter.AdListener;
import ad.presenter.AdPresenter;
import app.ad.callback2.ExternalAdListener;
import app.ad.display.AdDisplay;
import app.ad.error.ErrorCodeException;
import app.ad.exit.SplashAdPresenter;
import app.ad.exit.SplashTipPresenter;
import app.ad.layout.AdLayoutStrategy;
import app.ad.layout.AlignLayout;
import app.ad.load.AdLoadListener;
import app.ad.model.AdPlacement;
import app.ad.presenter.BaseAdPresenter;
import app.ad.provider.NonClosableAdView;
import app.ad.provider.NonClosableFloatAd;
import app.ad.provider.SplashAdView;
import app.ad.request.AdLoadable;
import app.ad.request.AdLoader;
import app.ad.view2.ViewCallback;
import app.ad.view3.AdEntry;
import ad.storage.sqlite.DbFileSettings;
import app.device2.ContextUtils;
import app.dispatch.Dispatchers;

/**
 * V is the view type the presenter's binder creates, and M is the loaded entry that is bound to it
 * and shares this container's state object.
 */
public abstract class BaseAdContainer<V extends View, M extends AdEntry<AdPlacement>>
        implements IAdContainer, ExternalAdListener, AdLoadListener<AdPlacement, M>, ViewCallback<V, M>, View.OnAttachStateChangeListener {

    /**
     * Passed to requestAd, and compared with VIDEO_FLOAT in checkAndAttach to demand a
     * RelativeLayout parent.
     */
    public AdPosition position; // 广告出口位置
    public M adModel;
    /**
     * Read only when startTimer schedules the task, so setTimeOut must come before open to affect
     * this display.
     */
    public int timeOutMillis = 5000;
    /**
     * The container keeps only weak references to the view, context and parent, so the getters may
     * return null once they are collected, and teardown must tolerate that.
     */
    public WeakReference<V> viewRef;
    public AdListener adRequester;
    public AdContainerAlign containerAlign;
    public String contextName;
    public WeakReference<Context> contextRef;
    @Nullable
    public OnAdDisplayListener listener;
    /**
     * The timer and its task are created and cleared only inside the synchronized startTimer and
     * cancelTimer.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Only pauseAd reads this flag: when it is false, the view stays attached after onMessage.
     */
    public boolean removable = true;
    /**
     * A null reference, or one that has been cleared, means the Activity's android.R.id.content
     * view is used for both attach and remove.
     */
    public WeakReference<ViewGroup> parentViewRef;
    // UI
    public BaseAdPresenter<V, ? extends V, M, ? extends M> adFactory;
    /**
     * The single state object for this display; onLoaded also hands it to the model, and most
     * callbacks return early once it reports displayed or later.
     */
    @NonNull
    public AdDisplay state;

    /**
     * The AdPresenter is built on the supplied loader with this container as its listener, and
     * bindFactory makes this container the callback for the presenter's binder and loader. The
     * state is set to initialized last, which is the only state open accepts.
     */
    public BaseAdContainer(@NonNull Context context, @NonNull AdPosition position,
                           @NonNull AdLoadable loader, @NonNull BaseAdPresenter<V, ? extends V, M, ?> presenter) {
        contextRef = new WeakReference<>(context);
        this.position = position;

        // Kept only for the failure message in onConvertFailed.
        contextName = context.getClass().getCanonicalName();
        adRequester = new AdPresenter(loader);
        adRequester.setListener(this);

        bindFactory(presenter);

        state = new AdDisplay();
        state.setInitialized();
    }

    @MainThread
    @Override
    public void close() {
        if (!ContextUtils.isContextValid(getContext())) return;
        // Once the ad is displayed or later, close does nothing, so it cannot override a terminal
        // path already in progress.
        if (state.isDisplayedOrLater()) return;

        closeAd();
    }

    @Override
    public void setAdContainerAlign(AdContainerAlign containerAlign) {
        // Only the corner-style NonClosableFloatAd subclass accepts an alignment. It is applied in
        // onLoaded, and only when the layout is an AlignLayout, so it must be set before the ad
        // loads.
        if (this instanceof NonClosableFloatAd)
            this.containerAlign = containerAlign;
        else throw new ErrorCodeException("只有角标广告支持此方法");
    }

    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isBeforeDisplaying() {
        return state.isBeforeDisplayed();
    }

    @Override
    public boolean isDisplaying() {
        return state.isDisplayed();
    }

    @MainThread
    @Override
    public final void onAdReady(@Nullable final AdPlacement raw) {
        // Failures before conversion go through failWithMessage, which reports and tears down
        // without changing the state.
        if (!ContextUtils.isContextValid(getContext())) {
            failWithMessage("context is null, may be sdk not initialed");
            return;
        }

        if (state.isDisplayedOrLater()) {
            failWithMessage("ad status error: ad is playing");
            return;
        }

        try {
            if (raw == null) throw new ErrorCodeException("no available advertisement");

            // prepareAd may throw, and the catch below turns any throwable, including a null raw,
            // into failAd.
            prepareAd(raw);
            state.setConverted();

            // The loader's listener was set to this container by bindFactory.
            adFactory.getLoader().submitAd(raw);

            // notifyFetch is posted to the main thread because this method is annotated
            // main-thread only but its callers are not checked.
            Dispatchers.mainThread.dispatch(new Runnable() {
                @Override
                public void run() {
                    notifyFetch();
                }
            });
        } catch (Throwable conError) {
            failAd(conError);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;
        // Exit and splash ads clear the manager's showing flag on every failure or user exit path,
        // so that it does not stay set after the ad ends.
        if (isExitOrSplash())
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);

        failAd(error);
    }

    @Override
    public void onLoading() {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;

        // startShow marks the state displayed and posts requestShow, which reports the current
        // adModel to the requester through onAdError.
        startShow();
    }

    @MainThread
    @Override
    public void onLoaded(final M model) {
        try {
            final Context context = getContext();
            if (!ContextUtils.isContextValid(context)) {
                failWithMessage("context is null, may be sdk not initialed");
                return;
            }
            // 当广告出于DISPLAYING及更靠前的状态，禁止继续处理
            if (state.isDisplayedOrLater()) {
                failWithMessage("ad status error, may be is playing");
                return;
            }

            // The binder creates the view; a null result is turned into an exception, which the
            // catch sends to failAd.
            V adView = adFactory.getBinder().createView(context);
            if (adView == null)
                throw new ErrorCodeException("BaseAdContainer::onCreateView can not be return null!");

            // Registering for attach events lets a detach before display end the ad through
            // reopenAd.
            adView.addOnAttachStateChangeListener(this);
            this.viewRef = new WeakReference<>(adView);

            // 根据AdView布局样式的不同来加载广告
            AdLayoutStrategy<V> layout = adFactory.getLayout();
            // Only AlignLayout receives containerAlign, which stays null unless
            // setAdContainerAlign was called on a NonClosableFloatAd.
            if (layout instanceof AlignLayout) {
                ((AlignLayout) layout).setAlignment(containerAlign);
            }

            adFactory.getLayout().apply(adView, model);
            // 把AdView加入到实际窗口并显示
            if (!(adFactory.getBinder() instanceof SplashTipPresenter)
                    && !(adFactory.getBinder() instanceof SplashAdPresenter)) {
                checkAndAttach(context, adView, getParentView());
            }

            // The model is stored only after attaching succeeds, so an earlier failure leaves
            // adModel unset and unbindModel skips it.
            adModel = model;
            adModel.setAdDisplay(state);
            adFactory.getBinder().bind(adView, adModel);
        } catch (Throwable doError) {
            failAd(doError);
        }
    }

    @MainThread
    @Override
    public void open(boolean removable) {
        try {
            // The timer starts before the reuse check. A failure here goes through
            // failWithMessage, whose clearListener cancels the timer.
            startTimer();
            // Each instance serves a single display: the first open moves the state past
            // initialized, so any later open reports failure.
            if (!state.isInitialized()) {
                throw new ErrorCodeException("The AdContainer CAN NOT be reused, please create a new AdContainer instance.");
            }
            this.removable = removable;
            state.setFetched();
            adRequester.requestAd(position);
        } catch (Throwable error) {
            error.printStackTrace();
            failWithMessage("open error=" + error.getMessage());
        }
    }

    @Override
    public void onSuccess(V target, M model) {
        // Cancelling first stops the timeout from reporting a failure for an ad that has now
        // shown.
        cancelTimer();
        state.setDisplayed();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifyDisplaying();
            }
        });

        // Reports the bound model to the requester with a false flag.
        requestDismiss();

        if (!ContextUtils.isContextValid(getContext())) {
            failWithMessage("context is null, may be sdk not initial");
            return;
        }

        // 当广告出于DISPLAYING及更靠前的状态，禁止继续处理
        if (state.isDisplayedOrLater()) {
            String msgStatus = "[onTargetBind]The adDisplay is already " + state.getStatus();
            failWithMessage("ad status error, may be ad is playing");
            return;
        }

        // The manager's showing flag is set here, and cleared in onError, onConfirm, onBack and
        // onMessage.
        if (isExitOrSplash())
            DalsariaAdManager.getInstance().setExitOrSplashShowing(true);
    }

    @MainThread
    @Override
    public void openedNoRemove() {
        // Opens with removable false, so a later onMessage pause keeps the view attached.
        startOpen(false);
    }

    @MainThread
    @Override
    public void onAdError(Throwable cause) {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;

        failAd(cause);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // A detach while the ad is still not displayed ends it as terminated; a detach after
        // display does nothing here.
        if (state.isNotDisplayed()) {
            reopenAd();
        }
    }

    @Override
    public void onConfirm() {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;
        if (isExitOrSplash())
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);

        // finishAd marks the state triggered and runs requestShow before the teardown.
        finishAd();
    }

    @Override
    public void onBack() {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;
        if (isExitOrSplash()) DalsariaAdManager.getInstance().setExitOrSplashShowing(false);

        // restartAd marks the state finished and reports the ad as skipped.
        restartAd();
    }

    @AnyThread
    public void onConvertFailed(Throwable cause) {
        if (!ContextUtils.isContextValid(getContext())) {
            failWithMessage("[onConvertFailed]The context[" + contextName + "] is not available.");
            return;
        }
        if (state.isDisplayedOrLater()) {
            failWithMessage("[onConvertFailed]The adDisplay is already " + state.getStatus());
            return;
        }
        failAd(cause);
    }

    @Override
    public void onMessage(String message) {
        if (!ContextUtils.isContextValid(getContext())) return;
        if (state.isDisplayedOrLater()) return;
        if (isExitOrSplash()) {
            DalsariaAdManager.getInstance().setExitOrSplashShowing(false);
            // 暂停当前下载任务
            DownloadManager.getInstance(getContext()).pauseAll();
        }

        pauseAd();
    }

    @MainThread
    @Override
    public void open() {
        // Opens with removable true, so every teardown path removes the view.
        startOpen(true);
    }

    public boolean removeFromParent(@Nullable Context context, @Nullable V adView, @Nullable ViewGroup parentView) {
        // Only an Activity context is handled, and false is returned for any other context or a
        // null view. A null parent falls back to the content view, the same target that
        // checkAndAttach attaches to.
        if (context == null || adView == null || !(context instanceof Activity)) return false;
        try {
            if (parentView == null) {
                ViewGroup contentView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                contentView.removeView(adView);
            } else {
                parentView.removeView(adView);
            }
            return true;
        } catch (Throwable throwable) {
            // 吞咽
            return false;
        }
    }

    /**
     * Checks the context, view and parent and throws an ErrorCodeException for any bad input, so
     * the caller's catch routes the problem to failAd.
     */
    public void checkAndAttach(@Nullable Context context, @Nullable V adView, @Nullable ViewGroup parentView) throws Throwable {
        if (context == null) throw new ErrorCodeException("Context is null");
        if (!(context instanceof Activity))
            throw new ErrorCodeException("Context is not a Activity context");

        if (adView == null) throw new ErrorCodeException("view is null");
        // 浮窗透传父布局对象必须为RelativeLayout
        if (position == AdPosition.VIDEO_FLOAT) {
            if (!(parentView instanceof RelativeLayout)) {
                throw new ErrorCodeException("FloatAd ParentView must be RelativeLayout");
            }
        }
        ViewGroup contentView = parentView == null ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : parentView;
        attachView(contentView, adView);
    }

    /**
     * 预处理广告物料，子类实现
     */
    public void prepareAd(@NonNull AdPlacement raw) throws Throwable {
    }

    /**
     * Splash ads and non-closable ads count as exit or splash ads; only these touch the manager's
     * showing flag and pause downloads in onMessage.
     */
    public final boolean isExitOrSplash() {
        return this instanceof SplashAdView || this instanceof NonClosableAdView;
    }

    public final void destroyView() {
        V adView = getView();
        if (adView != null) {
            try {
                // The view is passed to the binder's bindView, and any error is ignored so that
                // the rest of the teardown still runs.
                adFactory.getBinder().bindView(adView);
            } catch (Throwable ignored) {
            }
        }
    }

    @Nullable
    public final Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    @Nullable
    public final ViewGroup getParentView() {
        return parentViewRef == null ? null : parentViewRef.get();
    }

    @MainThread
    public final void notifyTerminated() {
        if (listener != null) listener.onTerminated();
    }

    /**
     * Every terminal path reaches this method through clearListener, so cached ads in AdLoader are
     * cleared each time a display ends, as well as when it succeeds.
     */
    public final synchronized void cancelTimer() {
        if (timer != null) timer.cancel();
        if (timerTask != null) timerTask.cancel();
        timerTask = null;
        timer = null;
        AdLoader.clearCachedAds();
    }

    /**
     * 关闭广告
     */
    public final void closeAd() {
        // The state changes right away on the calling thread, so later callbacks see it and return
        // early. The notification and teardown run later on the main thread, in that order.
        state.setClosed();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifyClosed();
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                clearListener();
            }
        });
    }

    public final void pauseAd() {
        state.setClosed();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                // When removable is false, the view and the model are left in place and only the
                // listener is notified and cleared.
                if (removable) {
                    destroyView();
                    removeFromParent(getContext(), getView(), getParentView());
                    unbindModel();
                }
                notifyFinished();
                clearListener();
            }
        });
    }

    public final void finishAd() {
        state.setTriggered();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                // requestShow runs before the view is destroyed, while adModel is still set.
                requestShow();
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                notifyTriggered();
                clearListener();
            }
        });
    }

    public final void reopenAd() {
        // Sets the state to terminated; this is reached from a detach that happens before display.
        state.setTerminated();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifyTerminated();
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                clearListener();
            }
        });
    }

    public final void restartAd() {
        state.setFinished();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifySkipped();
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                clearListener();
            }
        });
    }

    public final void failAd(final Throwable cause) {
        // Unlike failWithMessage, this marks the state as failed, so later callbacks that check
        // for displayed or later return early.
        state.setFailed();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifyFailed(cause);
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                clearListener();
            }
        });
    }

    /**
     * @param log 原因
     */
    public final void failWithMessage(final String log) {
        // Leaves the state unchanged. It is used by the timeout task and by the guards in the
        // callbacks, where the state is already past the point being checked.
        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                notifyFailed(new Throwable(log));
                destroyView();
                removeFromParent(getContext(), getView(), getParentView());
                unbindModel();
                clearListener();
            }
        });
    }

    @MainThread
    public final void notifyClosed() {
        if (listener != null) listener.onClosed();
    }

    @MainThread
    public final void notifyFinished() {
        if (listener != null) listener.onFinished();
    }

    @MainThread
    public final void notifyFetch() {
        if (listener != null) listener.onFetch();
    }

    @MainThread
    public final void notifySkipped() {
        if (listener != null) listener.onSkipped();
    }

    @MainThread
    public final void notifyDisplaying() {
        // Cancels the timer again, here on the main thread, in case a timer started after
        // onSuccess cancelled it.
        cancelTimer();
        if (listener != null) listener.onDisplaying();
    }

    @MainThread
    public final void notifyTriggered() {
        if (listener != null) listener.onTriggered();
    }

    public final void clearListener() {
        listener = null;
        // Cancelling the timer here ensures that a teardown stops any pending timeout.
        cancelTimer();
    }

    public final void bindFactory(@NonNull BaseAdPresenter<V, ? extends V, M, ?> factory) {
        adFactory = factory;
        // Both the binder and the loader call back into this container, which is why it implements
        // ViewCallback and AdLoadListener.
        factory.getBinder().setCallback(this);
        adFactory.getLoader().setListener(this);
    }

    @MainThread
    public final void notifyFailed(Throwable cause) {
        if (listener != null) listener.onFailed(cause);
    }

    @Nullable
    public final V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public final void unbindModel() {
        // The presenter's loader is cast without a check to app.ad.load.AdLoader; if the model is
        // set, it is handed back through deliverResult, and any error is ignored.
        app.ad.load.AdLoader<M> loader = (app.ad.load.AdLoader<M>) adFactory.getLoader();
        if (adModel != null) {
            try {
                loader.deliverResult(adModel);
            } catch (Throwable err) {
            }
        }
    }

    public final synchronized void startTimer() {
        // A timer is created only when none exists, so startOpen followed by open keeps a single
        // timer. For example, after setTimeOut(3000) and then open, the task fires 3000 ms later
        // and reports "time out=" followed by the state.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A run that begins after cancelTimer has set the field to null reports
                    // nothing.
                    if (timer != null) {
                        failWithMessage("time out=" + state.getStatus());
                    }
                }
            };
            timer.schedule(timerTask, timeOutMillis);
        }
    }

    public final void attachView(@NonNull ViewGroup container, @NonNull V adView) throws Throwable {
        ViewParent adViewParent = adView.getParent();

        // A view that already has a ViewGroup parent is first removed from that parent and then
        // added to the container. Any other kind of parent is rejected.
        if (adViewParent == null) {
            container.addView(adView);
        } else if (adViewParent instanceof ViewGroup) {
            ((ViewGroup) adViewParent).removeView(adView);
            container.addView(adView);
        } else {
            throw new ErrorCodeException("[BaseAdContainer]attachToWindow error, ad view originViewParent: " + adViewParent + ", ad view: " + adView);
        }
    }

    public final void requestDismiss() {
        // Reports adModel to the requester with a false flag; it is called from onSuccess.
        adRequester.onAdResult(adModel, false);
    }

    public final void startShow() {
        state.setDisplayed();

        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                requestShow();
            }
        });
    }

    public final void requestShow() {
        // Sends adModel to the requester's onAdError. It is called from startShow and from
        // finishAd.
        adRequester.onAdError(adModel);
    }

    public final void startOpen(boolean removable) {
        try {
            startTimer();
            // If DbFileSettings reports the SDK switch as off, the ad fails at once without a
            // request being made.
            if (DbFileSettings.isSdkSwitchOn()) open(removable);
            else failAd(new ErrorCodeException("euthenia sdk is unavailable!!!2"));
        } catch (Throwable error) {
            failAd(error);
        }
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        parentViewRef = new WeakReference<>(parentView);
    }

    @Override
    public void setTimeOut(int timeOutMillis) {
        // Values below 2000 are ignored. For example, setTimeOut(1500) keeps the default of 5000
        // ms, while setTimeOut(2000) applies.
        if (timeOutMillis >= 2000) {
            this.timeOutMillis = timeOutMillis;
        }
    }

}
