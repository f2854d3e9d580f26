/*
 * A SeekBar that each constructor passes to ScreenScaler.scaleView after the platform constructor
 * has run. Layout params are scaled when a different params object is assigned.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSSeekBar extends SeekBar {

    public KSSeekBar(Context context) {
        this(context, null);
    }

    public KSSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Passing back the object from getLayoutParams() bypasses this step, so in-place edits
            // keep their values.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
