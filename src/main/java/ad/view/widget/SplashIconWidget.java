/*
 * Shows a pulsing splash icon: attachTo loads the icon image from assets, wraps one ImageView in
 * this widget, adds it to the layout and starts an endless scale animation, while
 * setWidgetLayoutParams positions the view and puts the image on it.
 */
package ad.view.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.InputStream;

import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class SplashIconWidget extends AdWidget {
    public ImageView iconView;
    public Drawable splashDrawable;

    public SplashIconWidget(Context context) {
        super(context);
    }

    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        // A failed load is ignored and leaves splashDrawable as it was, null on first use, so the
        // icon then shows nothing.
        try {
            AssetManager am = appContext.getAssets();
            try (InputStream splashInput = am.open("db_icon_splash.png")) {
                splashDrawable = Drawable.createFromStream(splashInput, "db_icon_splash.png");
            }
        } catch (Throwable ignored) {
        }
        if(iconView == null){
            iconView = new ImageView(appContext);
            addView(iconView);
            splashAdLayout.addView(this);
        }
        // Runs on every call, restarting the pulse even when the view already exists.
        startPulse();
    }

    public final void startPulse() {
        // Scales from 70% to full size around the view's center; with REVERSE repeat, one
        // grow-then-shrink cycle takes 1600 ms and it never ends on its own.
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1.0f,
                0.7f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        iconView.startAnimation(animation);
    }


    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {
        if (iconView != null) {
            iconView.setLayoutParams(layoutParams);
            iconView.setImageDrawable(splashDrawable);
        }
    }


    public SplashIconWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashIconWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        if (iconView != null) {
            // The animation is infinite, so it is cleared before the view is dropped.
            iconView.clearAnimation();
            iconView.setVisibility(GONE);
            iconView = null;
        }
    }
}
