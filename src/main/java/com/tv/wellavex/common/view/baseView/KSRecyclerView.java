/*
 * A RecyclerView that is passed to ScreenScaler.scaleView when it is constructed. Layout params
 * are scaled only when a different params object is assigned.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.autosize.ScreenScaler;

public class KSRecyclerView extends RecyclerView {

    public KSRecyclerView(Context context) {
        this(context, null);
    }

    public KSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params) {
            // Skipped for the params object already held, so a caller can edit it in place and set
            // it again without it being scaled a second time.
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
