/*
 * A ScrollView that is passed to ScreenScaler.scaleView when built. It slows flings to an eighth
 * of their speed, and it scales newly assigned layout params.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.autosize.ScreenScaler;

public class KSScrollView extends ScrollView {

    public KSScrollView(Context context) {
        this(context, null);
    }

    public KSScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void fling(int velocityY) {
        // Integer division truncates toward zero, so 8000 px/s becomes 1000, and velocities
        // between -7 and 7 become 0.
        super.fling(velocityY / 8);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Only a params object that differs from the current one is scaled; setting the held
            // object again is left unscaled.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
