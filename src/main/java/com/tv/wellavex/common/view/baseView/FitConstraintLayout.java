/*
 * A ConstraintLayout variant from the Gon layout library that also implements ReparentHost. Its
 * only added behaviour is to make ViewGroup's protected attachViewToParent and
 * detachViewFromParent public. Both overrides just forward to the superclass, so outside code can
 * move children in and out without going through removeView and addView.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;

import app.reparent.ReparentHost;

public class FitConstraintLayout extends GonConstraintLayout implements ReparentHost {

    public FitConstraintLayout(Context context) {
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

    public FitConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
