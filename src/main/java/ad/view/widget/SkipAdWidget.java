/*
 * Builds a rounded countdown badge: attachTo creates a container holding ad text, divider, time
 * and hint views and adds it to the layout, setLayoutPatams positions all five and styles them,
 * and animateHint later reveals the hint and divider. The time and the sizes must be set before
 * styling, since applyStyle reads them.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.splash.view.SplashAdLayout;
import ad.view.AdWidget;

public class SkipAdWidget extends AdWidget {

    public int time;
    public TextView adTextView;
    public TextView timeTextView;
    public TextView hintTextView;
    public RelativeLayout container;
    public View dividerView;
    public int textSize;
    public int cornerRadius;

    public SkipAdWidget(Context context) {
        super(context);
    }

    /**
     * Returned unconverted, so the value is applied as sp by TextView.setTextSize.
     */
    private float getTextSize() {
        return this.textSize;
    }

    private float getXSize() {
        return this.cornerRadius;
    }

    @Override
    public void attachTo(SplashAdLayout splashAdLayout) {
        if(container == null){
             // Children use the widget's own context, and the container goes straight into the
             // layout; this widget itself is never added.
             container = new RelativeLayout(getContext());
            adTextView = new TextView(getContext());
             dividerView = new TextView(getContext());
            timeTextView = new TextView(getContext());
            hintTextView = new TextView(getContext());

            dividerView.setVisibility(View.GONE);
            hintTextView.setVisibility(View.GONE);

            container.addView(adTextView);
            container.addView(dividerView);
            container.addView(timeTextView);
            container.addView(hintTextView);

            splashAdLayout.addView(container);
        }
        // Runs on every call, including repeats, keeping the container and ad text hidden until
        // shown.
        setAdSkipVisibity(View.INVISIBLE);
    }

    public final void applyStyle() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x80000000);
        drawable.setCornerRadius(getXSize());
        container.setBackgroundDrawable(drawable);
        adTextView.setText("广告");
        adTextView.setTextSize(getTextSize());
        adTextView.setTextColor(0xffffffff);
        // The countdown is only rendered here, e.g. time 5 shows "5s"; a changed time needs
        // another applyStyle call to appear.
        timeTextView.setText(getTime() + "s");
        timeTextView.setTextSize(getTextSize());
        timeTextView.setTextColor(0xffffffff);
        dividerView.setBackgroundColor(0xffffffff);
        hintTextView.setText("按返回键退出");
        hintTextView.setTextSize(getTextSize());
        hintTextView.setTextColor(0xffffffff);
    }

    public int getTime() {
        return time;
    }

    public void setAdSkipVisibity(int visibility) {
        this.container.setVisibility(visibility);
        adTextView.setVisibility(visibility);
    }

    /**
     * Needs at least five params: index 0 ad text, 1 divider, 2 time, 3 hint, 4 container.
     */
    public void setLayoutPatams(RelativeLayout.LayoutParams... layoutParams) {
        if(container != null){
            container.setLayoutParams(layoutParams[4]);
            adTextView.setLayoutParams(layoutParams[0]);
            dividerView.setLayoutParams(layoutParams[1]);
            timeTextView.setLayoutParams(layoutParams[2]);
            hintTextView.setLayoutParams(layoutParams[3]);
        }
        applyStyle();
    }


    @Override
    public void setWidgetLayoutParams(LayoutParams layoutParams) {

    }

    public void setTime(int time) {
        this.time = time;
    }

    public SkipAdWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkipAdWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        if(container != null){
            container.setVisibility(GONE);
            container = null;
        }
    }


    /**
     * Returns whether the hint is now visible. The scale runs on X only, from zero to full width
     * around the default top-left pivot, so the hint grows rightward over 300 ms; setFillAfter
     * keeps the final frame.
     */
    public boolean animateHint(int visibility) {

        boolean isHintShown = (visibility == View.VISIBLE);
        hintTextView.setVisibility(visibility);
        dividerView.setVisibility(visibility);
        ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f);
        animation.setFillAfter(true);
        animation.setDuration(300);
        hintTextView.startAnimation(animation);
        return isHintShown;

    }

    /**
     * Both values are read by applyStyle, so call this before setLayoutPatams.
     */
    public void setSizes(int textSize, int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
    }
}
