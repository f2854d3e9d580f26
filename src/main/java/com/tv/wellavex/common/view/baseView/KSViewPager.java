/*
 * A ViewPager that passes itself to ScreenScaler.scaleView in both constructors and runs any newly
 * assigned layout params through ScreenScaler.scaleLayoutParams before the superclass applies
 * them.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.autosize.ScreenScaler;

public class KSViewPager extends ViewPager {

    public KSViewPager(@NonNull Context context) {
        super(context);
        ScreenScaler.scaleView(this);
    }

    public KSViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Setting the params object the view already holds does not scale it a second time.
        if(getLayoutParams() != params) {
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
