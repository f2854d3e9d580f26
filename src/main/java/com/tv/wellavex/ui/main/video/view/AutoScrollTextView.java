/*
 * A single-line text view whose marquee runs without real focus: isFocused always answers true,
 * losses of window focus are not passed on, and focusability follows visibility.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMarquee(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(false, direction, previouslyFocusedRect);
        if(focused){
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }else{
            super.onFocusChanged(false, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Only gains reach the base class, so losing window focus does not stop the marquee.
        if(focused){
            super.onWindowFocusChanged(focused);
        }

    }

    // Always report focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }

    private void initMarquee(Context context, AttributeSet attrs) {

        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE leaves focusability as it was; only VISIBLE and INVISIBLE change it.
        if(visibility== View.VISIBLE){
            setFocusable(true);
        }else if(visibility==INVISIBLE){
            setFocusable(false);
        }
    }
}
