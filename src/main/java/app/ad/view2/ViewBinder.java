/*
 * Binds a loaded ad entry to a view and turns remote-control keys into callback events. bind
 * records the entry and calls doBind. doBind keeps a weak reference to the view and asks the
 * subclass through canBind. On success it reports to the callback, hands off to the bind listener
 * and installs itself as the view's key listener. Binding failures go to callback.onError. onKey
 * reads the entry stored by bind, so keys must only arrive after a bind; its handling depends on
 * whether the placement is a splash or a screen saver.
 */
package app.ad.view2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.lang.ref.WeakReference;

import app.ad.error.ErrorCodeException;
import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.ad.view.AdViewBinder;
import app.ad.view3.AdEntry;
import app.ads.support.LoadingOverlay;
import app.device2.StringUtils2;
import app.ads.sdk.view.splash.video.VideoAdView;

public abstract class ViewBinder<V extends View, M extends AdEntry<AdPlacement>>
        implements View.OnKeyListener {

    public static final String TAG = ViewBinder.class.getSimpleName();

    /**
     * Optional collaborator that is notified on each successful bind and is unbound before
     * bindView renders again.
     */
    public AdViewBinder<V, M> bindListener;
    public AdEntry currentAd;
    /**
     * Gates the back key on splash ads; it is false by default, so back is then consumed but
     * ignored.
     */
    public boolean backEnabled;

    /**
     * Held weakly so the binder does not keep a detached view alive; it is passed on to the bind
     * listener.
     */
    public WeakReference<V> boundView;

    @Nullable
    public ViewCallback<V, M> callback;

    public abstract boolean canBind(V view, M ad) throws Throwable;

    public abstract void onBindView(V view) throws Throwable;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        String tag = "keyCode =" + keyCode;

        // Without a callback no key is consumed, so the view handles it normally.
        if (callback == null) {
            return false;
        }
        final Advertisement ad = currentAd.getData().getAdvertisement();
        Integer adPosition = ad.getAdPosition();

        // The Integer position is unboxed for the comparison with the int id.
        if (adPosition == AdPosition.SPLASH.getId()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) { //中心键 点击事件
                // Only non-up actions are handled and consumed; the matching up event falls
                // through to the final return false.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    // Only clickable ads with click parameters open a page, but the press is
                    // consumed either way.
                    if (ad.isClickable(false) && !TextUtils.isEmpty(ad.getClickParams())) {
                        final String url = StringUtils2.parseH5Url(ad.getClickParams());
                        callback.onConfirm();
                        Handler handler = new Handler();
                        // The page opens 500 ms after onConfirm, on a Handler tied to the calling
                        // thread's looper, so onConfirm always runs first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingOverlay overlay = LoadingOverlay.getInstance();
                                overlay.init();
                                overlay.openUrl(url, ad.getIsFullscreen() == 1);
                            }
                        }, 500);
                    }
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) { //返回键
                if (backEnabled) {
                    // Back is honoured only while the entry's state is at most seconds minus skip
                    // time; for example, 15 seconds with a skip time of 5 allows back when the
                    // state is 10 or less.
                    if (ad.getSecondsOrDefault(0) - ad.getSkipTimeOrDefault(100) >= currentAd.getState()) {
                        callback.onBack();
                    }
                }
                // Back and escape are consumed on splash ads even when they do not close the ad.
                return true;
            }
        } else if (adPosition == AdPosition.SCREEN_SAVER.getId()) {
            // Any key on a screen saver triggers onBack, but the key is not consumed.
            callback.onBack();
        }
        return false;
    }

    /**
     * Repeats the success steps of doBind without calling canBind; exceptions are printed and
     * reported to the callback.
     */
    public void completeBind(V view, M ad) {
        try {
            if (callback != null) {
                callback.onSuccess(view, ad);
            }
            if (bindListener != null) {
                bindListener.bind(this, ad, boundView);
            }
            view.setOnKeyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Unbinds the previous listener state before the subclass renders the view; the cast to V is
     * unchecked.
     */
    public final void bindView(View view) throws Throwable {
        if (bindListener != null) {
            bindListener.unbind();
        }
        onBindView((V) view);
    }

    public final void bind(final View view, final AdEntry<AdPlacement> currentAd) {
        try {

            this.currentAd = currentAd;

            doBind((V) view, (M) currentAd);
        } catch (Throwable t) {
            if (callback != null) {
                callback.onError(t);
            }
        }
    }

    public final void doBind(final V view, final M ad) throws Throwable {
        // Stored before canBind, so the reference handed to the bind listener points at the
        // current view.
        this.boundView = new WeakReference<>(view);
        if (canBind(view, ad)) {
            if (callback != null) {
                callback.onSuccess(view, ad);
            }
            if (bindListener != null) {
                bindListener.bind(this, ad, boundView);
            }
            view.setOnKeyListener(this);
        } else if (!(view instanceof VideoAdView)) {
            throw new ErrorCodeException("Target bind error.");
        }
    }

    public void setBindListener(AdViewBinder<V, M> bindListener) {
        this.bindListener = bindListener;
    }

    @Nullable
    public ViewCallback<V, M> getCallback() {
        return callback;
    }

    /**
     * Takes a raw type, so any ViewCallback is accepted without a type check.
     */
    public void setCallback(@Nullable ViewCallback callback) {
        this.callback = callback;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @MainThread
    @Nullable
    public abstract V createView(@NonNull Context context);

}
