/*
 * A LinearLayout that is passed to ScreenScaler.scaleView in each constructor. Its layout params
 * go through ScreenScaler when a new object is assigned, but not when the current one is set
 * again.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

public class KSLinearLayout extends LinearLayout {

    public KSLinearLayout(Context context) {
        this(context, null);
    }

    public KSLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // For example, `setLayoutParams(getLayoutParams())` skips this branch, while a freshly
            // built params object is scaled before it is stored.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
