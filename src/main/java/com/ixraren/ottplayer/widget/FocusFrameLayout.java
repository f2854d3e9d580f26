/*
 * A FrameLayout that logs focus changes across its whole window while it is attached. It registers
 * a focus listener with the view tree observer on attach and removes it on detach.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FocusFrameLayout extends FrameLayout{

    private final FocusLogListener mFocusLogListener;

    public FocusFrameLayout(Context context) {
        this(context, null);
    }

    public FocusFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One listener per layout, so the object removed on detach is the same one that was added.
        mFocusLogListener = new FocusLogListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusLogListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusLogListener);
        super.onDetachedFromWindow();
    }

}
