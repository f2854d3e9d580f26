/*
 * A ConstraintLayout that is passed to ScreenScaler.scaleView at construction, and whose layout
 * params are scaled whenever a different params object is assigned.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.autosize.ScreenScaler;

public class KSConstraintLayout extends ConstraintLayout {

    public KSConstraintLayout(Context context) {
        this(context, null);
    }

    public KSConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // This runs only for a params object other than the current one, so editing the held
            // params in place and setting them again does not scale them twice.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
