/*
 * A RelativeLayout that every constructor passes to ScreenScaler.scaleView, with scaling of newly
 * assigned layout params. KSBringToFrontRelative extends it to add custom drawing order.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

public class KSRelativeLayout extends RelativeLayout {

    public KSRelativeLayout(Context context) {
        this(context, null);
    }

    public KSRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ScreenScaler.scaleView(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // The identity check means that only a params object other than the current one is
            // scaled. Setting the held object again after editing it is passed straight to super.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
