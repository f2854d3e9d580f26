/*
 * Shows screen-saver image ads in a loop. Each open variant creates a new ImageAd for SCREEN_SAVER
 * with a new AdLoader, registers this container as its display listener and opens it. Every
 * display event is passed on to the outer listener, and onFinished also opens the next ImageAd, so
 * ads keep coming until one ends another way. Closing, alignment, parent views and state queries
 * throw an ErrorCodeException, and setTimeOut is ignored.
 */
package ad.container;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.AdContainerAlign;
import com.dalsaria.euthenia.ui.IAdContainer;

import java.lang.ref.WeakReference;

import app.ad.error.ErrorCodeException;
import app.ad.provider.ImageAd;
import app.ad.request.AdLoader;
import app.device2.ContextUtils;

public class ScreenSaverContainer implements IAdContainer, OnAdDisplayListener {
    @Nullable
    public ImageAd ad;

    @Nullable
    public OnAdDisplayListener listener;

    public WeakReference<Context> contextRef;

    public ScreenSaverContainer(@NonNull Context context) {
        contextRef = new WeakReference<>(context);
        String contextName = context.getClass().getCanonicalName();
    }

    /**
     * If the context is gone, this returns without reporting anything. Otherwise it replaces the
     * previous ad reference with the new ImageAd before opening it.
     */
    public final void openScreenAd() {
        Context context = getContext();
        if (!ContextUtils.isContextValid(context)) return;
        setAd(new ImageAd(context, AdPosition.SCREEN_SAVER, new AdLoader()));
        ad.setOnAdDisplayListener(this);
        ad.open();
    }

    @Override
    @MainThread
    public void onClosed() {
        if (listener != null) listener.onClosed();
    }

    @Override
    @MainThread
    public void onDisplaying() {
        if (listener != null) listener.onDisplaying();
    }

    @Override
    @MainThread
    public void onFailed(Throwable error) {
        if (listener != null) listener.onFailed(error);
    }

    @Override
    public void onFetch() {
        if (listener != null) listener.onFetch();
    }

    @Override
    @MainThread
    public void onFinished() {
        if (listener != null) listener.onFinished();

        // Opening the next ad after passing on the finish event is what makes the screen saver
        // continue.
        openScreenAd();
    }

    @Override
    @MainThread
    public void onSkipped() {
        if (listener != null) listener.onSkipped();
    }

    @Override
    @MainThread
    public void onTerminated() {
        if (listener != null) listener.onTerminated();
    }

    @Override
    @MainThread
    public void onTriggered() {
        if (listener != null) listener.onTriggered();
    }

    @Override
    public void open() {
        openScreenAd();
    }

    @Override
    public void openedNoRemove() {
        openScreenAd();
    }

    @Override
    public void close() {
        throw new ErrorCodeException("ScreenAd 不支持此方法");
    }

    @Override
    public void open(boolean removable) {
        openScreenAd();
    }

    @Override
    public void setAdContainerAlign(AdContainerAlign containerAlign) {
        throw new ErrorCodeException("ScreenAd 不支持此方法");
    }

    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        throw new ErrorCodeException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isBeforeDisplaying() {
        throw new ErrorCodeException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isDisplaying() {
        throw new ErrorCodeException("ScreenAd 不支持此方法");
    }

    @Override
    public void setTimeOut(int timeOut) {
    }

    /**
     * Replaced on every open, so only the most recent ImageAd is referenced.
     */
    public void setAd(@Nullable ImageAd newAd) {
        ad = newAd;
    }

    @Nullable
    public final Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }
}
