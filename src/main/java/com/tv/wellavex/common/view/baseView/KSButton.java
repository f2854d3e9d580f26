/*
 * A Button that is passed to ScreenScaler.scaleView when built and whose incoming layout params go
 * through ScreenScaler. Its width setter writes directly into the current layout params.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSButton extends Button {

    public KSButton(Context context) {
        this(context, null);
    }

    public KSButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public KSButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // For example, a caller that reads getLayoutParams(), changes its width and passes the
            // same object back gets no second scaling pass.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    @Keep
    public void setWidth(int width) {
        // Unlike TextView.setWidth, which sets the min and max width, this writes into the layout
        // params and does not go through setLayoutParams, so the value is not scaled. It does
        // nothing before params exist. @Keep stops code shrinking from removing or renaming it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            requestLayout();
        }
    }
}
