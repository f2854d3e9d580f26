/*
 * Shows a ring progress timer over the splash layout: attachTo wraps one hidden RingProgress in
 * this widget and adds it to the layout, and setTimerProgress reveals it with each progress
 * update.
 */
package ad.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ad.indicator.PageIndexRenderer;
import app.ads.sdk.view.splash.progress.RingProgress;
import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class TimerWidget extends AdWidget {

    public RingProgress timerView;

    public TimerWidget(Context context) {
        super(context);
    }

    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        if (timerView == null) {
            timerView = new RingProgress(appContext);
            // The "ad_timer" tag lets the view be found with findViewWithTag; it stays invisible
            // until the first progress update.
            timerView.setTag("ad_timer");
            addView(timerView);
            timerView.setVisibility(INVISIBLE);
            timerView.setOnCenterDraw(new PageIndexRenderer());
            splashAdLayout.addView(this);
        }
    }
    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {
        if(timerView != null){
            timerView.setLayoutParams(layoutParams);
        }
    }

    public TimerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every call forces the ring visible before setting progress, and does nothing before
     * attachTo.
     */
    public void setTimerProgress(int timerProgress) {
        if(timerView != null){
            timerView.setVisibility(VISIBLE);
            timerView.setProgress(timerProgress);
        }
    }

    @Override
    public void release() {
        if(timerView != null){
            // clearAnimation stops any animation running on the ring before it is hidden.
            timerView.clearAnimation();
            timerView.setVisibility(GONE);
            timerView = null;
        }
    }

    /**
     * Like setWidgetLayoutParams, but also hands the full-screen flag to the ring.
     */
    public void updateLayout(boolean isFullscreen, LayoutParams layoutParams) {
        if (timerView != null) {
            timerView.setLayoutParams(layoutParams);
            timerView.setChange(isFullscreen);
        }
    }

}
