/*
 * A plain View that is passed to ScreenScaler.scaleView in each constructor. Assigned layout
 * params are scaled unless they are the current object, and a setWidth method writes the width
 * straight into those params.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

public class KSView extends View {

    public KSView(Context context) {
        this(context, null);
    }

    public KSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Skipped for the params object already held, so an edit-then-set on that object does
            // not compound the scaling.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Keep
    public void setWidth(int width) {
        // This writes the width directly into the current params without going through
        // setLayoutParams, so the value is not scaled. Before the view has params, nothing
        // happens. @Keep stops code shrinking from removing or renaming the method.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            requestLayout();
        }
    }
}
