/*
 * A FrameLayout variant from the Gon layout library that also implements ReparentHost. It only
 * widens ViewGroup's protected attachViewToParent and detachViewFromParent to public. Both simply
 * forward to the superclass, so outside code can attach or detach children without a full
 * removeView and addView.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonFrameLayout;

import app.reparent.ReparentHost;

public class FitFrameLayout extends GonFrameLayout implements ReparentHost {

    public FitFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }

    public FitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
