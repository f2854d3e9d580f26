/*
 * A FrameLayout that is passed to ScreenScaler.scaleView at construction. Newly assigned layout
 * params are scaled before FrameLayout stores them, while re-assigning the current params object
 * leaves them unchanged.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

public class KSFrameLayout extends FrameLayout {
    public KSFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public KSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Scaling happens before super stores the params, so layout and any later
            // getLayoutParams() see the scaled values.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
