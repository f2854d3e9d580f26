/*
 * Shared spinner overlay, plus an entry point that opens web pages. init must run first: it takes
 * the application context and creates the spinner. show then adds a centred container, scaled from
 * a 1920x1080 or 1280x720 design size, and puts a 200x200 spinning image inside it. release hides
 * both and stops the spinner. openUrl does not touch the overlay and passes non-empty URLs to
 * H5Activity in one of two modes.
 */
package app.ads.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.style.h5.H5Activity;

import app.ads.sdk.view.splash.widget.SpinnerView;
import app.device2.ScreenAdapter;

public class LoadingOverlay {

    public Context context;

    public RelativeLayout container;
    public SpinnerView loadingImage;

    public LoadingOverlay() {
    }

    public static LoadingOverlay getInstance() {
        return LoadingOverlay.InstanceHolder.getInstance();
    }

    /**
     * Creates a new spinner on each call and returns this, so it can be chained before show.
     */
    public LoadingOverlay init() {
        context = DalsariaAdManager.getInstance().getApplicationContext();
        loadingImage = new SpinnerView(context);
        return this;
    }

    /**
     * Keyed on the spinner: once release has set it to null, a second release does nothing, and
     * init must run again before show.
     */
    public void release() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            loadingImage.stopSpin();
            loadingImage = null;
        }
    }

    /**
     * Null or empty URLs are ignored; the flag chooses which of the two H5Activity entries is
     * called.
     */
    public void openUrl(String url, boolean isFullScreen) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isFullScreen) {
            H5Activity.transient__3(url);
        } else {
            H5Activity.protected__3(url);
        }
    }

    public void show(ViewGroup parentView, boolean fullResolution) {
        // A new container is made on every show, and any earlier one is not removed from its
        // parent here.
        container = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerLp;
        // Sizes are given in a 1920 by 1080 or 1280 by 720 design space and passed through
        // ScreenAdapter's scaleX and scaleY.
        if (fullResolution) {
            containerLp = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleX(1920), ScreenAdapter.getInstance().scaleY(1080));
        } else {
            containerLp = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleX(1280), ScreenAdapter.getInstance().scaleY(720));
        }
        containerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerLp);
        parentView.addView(container);

        RelativeLayout.LayoutParams logoLp = new RelativeLayout.LayoutParams(ScreenAdapter.getInstance().scaleX(200), ScreenAdapter.getInstance().scaleY(200));
        logoLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // try-with-resources closes the asset stream; a missing or unreadable image is ignored,
        // and the spinner then has no background.
        try (InputStream bgStream = context.getAssets().open("db_loading.png")) {
            Drawable bgDrawable = Drawable.createFromStream(bgStream, "db_loading.png");
            loadingImage.setBackgroundDrawable(bgDrawable);
        } catch (Throwable throwable) {

        }
        loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingImage.setLayoutParams(logoLp);
        container.addView(loadingImage);
        // Spinning starts last, after the spinner has its parameters and has been added to the
        // container.
        loadingImage.startSpin();
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static LoadingOverlay INSTANCE = new LoadingOverlay();

        public static LoadingOverlay getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
