/*
 * Keeps a single-line text scrolling as a marquee without the user focusing it. It sets marquee
 * truncation on creation, then reports focus as always held. It also drops lost window focus and
 * makes the view focusable only while visible, so the marquee keeps running.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {
    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat without end instead of stopping after a fixed
        // count.
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Each focus change first reaches the superclass as a loss, then the branch below repeats
        // the call with the real value.
        super.onFocusChanged(false, direction, previouslyFocusedRect);
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        else
            super.onFocusChanged(false, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // A lost window focus is never forwarded, so the superclass only sees the window gaining
        // focus.
        if (focused)
            super.onWindowFocusChanged(focused);
    }

    // Always reports focus so the marquee keeps scrolling.
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE matches neither branch, so focusability stays as it was before.
        if (visibility == View.VISIBLE)
            setFocusable(true);
        else if (visibility == View.INVISIBLE)
            setFocusable(false);
    }
}
