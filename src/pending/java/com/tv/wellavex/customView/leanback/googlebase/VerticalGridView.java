/*
 * Grid view configured with grid-config orientation 1 whose setters forward spacing and padding to
 * gridConfig; the spacing setters request a layout, the padding setter does not. It can drop
 * repeated presses of the same key that arrive within a configurable interval. initGridLayout
 * installs a GridLayoutManager with the given span count, but only when the boolean check in
 * another class returns true.
 */
package com.tv.wellavex.customView.leanback.googlebase;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class VerticalGridView extends GridViewBase {
    /**
     * In milliseconds. With the default 0, the elapsed time is not below it while the clock moves
     * forward, so no press is dropped.
     */
    private int keyRepeatInterval = 0;
    private int lastKeyCode;
    private long lastKeyTime = 0;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initGridLayout(Context context, int spanCount) {
        if (com.alibaba.fastjson.b.a.b()) {
            setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    public final void setVerticalSpacing(int verticalSpacing) {
        gridConfig.setVerticalSpacing(verticalSpacing);
        requestLayout();
    }

    public final void setHorizontalSpacing(int horizontalSpacing) {
        gridConfig.setHorizontalSpacing(horizontalSpacing);
        requestLayout();
    }

    public final void setGridPadding(int startend, int topbottom) {
        gridConfig.setPadding(startend, topbottom);
    }

    public final int getItemGap() {
        return gridConfig.getItemGap();
    }

    // Swallows repeated presses of the same key that arrive faster than keyRepeatInterval.
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only key-down events (action 0) are filtered. The timestamp is updated only when a press
        // passes, so with an interval of 150, presses at 0, 100 and 160 ms pass, drop and pass,
        // because 160 is measured from 0. A different key records its code and time and always
        // passes.
        if (event.getAction() == 0) {
            if (this.lastKeyCode == event.getKeyCode()) {
                if (System.currentTimeMillis() - this.lastKeyTime < ((long) this.keyRepeatInterval)) {
                    return true;
                }
                this.lastKeyTime = System.currentTimeMillis();
            } else {
                this.lastKeyCode = event.getKeyCode();
                this.lastKeyTime = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setKeyRepeatInterval(int keyRepeatInterval) {
        this.keyRepeatInterval = keyRepeatInterval;
    }

    /**
     * Orientation must be set before initGrid. Each of the two spacing setters called here also
     * requests a layout.
     */
    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridConfig.setOrientation(1);
        initGrid();
        setHorizontalSpacing(com.alibaba.fastjson.b.b.a(1920));
        setVerticalSpacing(1);
    }
}
