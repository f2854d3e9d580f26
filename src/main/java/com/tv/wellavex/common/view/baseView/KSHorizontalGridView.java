/*
 * A HorizontalGridView from the leanback base package that is passed to ScreenScaler.scaleView at
 * construction. Any new layout params object is scaled before it is stored.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;

import app.autosize.ScreenScaler;

public class KSHorizontalGridView extends HorizontalGridView {

    public KSHorizontalGridView(Context context) {
        this(context, null);
    }

    public KSHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // This is skipped when the params are the object the view already holds, so a caller's
            // edit-then-set on that object is not scaled again.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
