/*
 * An ImageView that is passed to ScreenScaler.scaleView after construction and that scales any new
 * layout params object. KSRoundImageView builds its corner masking on top of this class.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSImageView extends ImageView {

    public KSImageView(Context context) {
        this(context, null);
    }

    public KSImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Only a different params object is scaled. Re-setting the held params, for example
            // after editing its width, keeps the values as they are.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
