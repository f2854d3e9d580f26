/*
 * A horizontal leanback grid that drops repeated presses of the same key when they come faster
 * than a set interval. It can also refuse horizontal scrolling. When ResourceUtil's cached flag is
 * set, it uses a horizontal LinearLayoutManager with an EdgeSpacingDecoration built from the item
 * margin. Throttling runs in dispatchKeyEventPreIme and keeps its state in lastKeyCode and
 * lastKeyTime; with the default interval of 0, no press is dropped.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;

import app.focus.EdgeSpacingDecoration;
import app.util.ResourceUtil;

public class DalsariaHorizontalRecyclerView extends HorizontalGridView {

    public long lastKeyTime = 0;
    public int lastKeyCode = 0;
    /**
     * This is the minimum gap, in milliseconds, between accepted presses of the same key, and it
     * is set through setInterval.
     */
    public int interval = 0;
    public boolean scrollEnabled = true;
    /**
     * Stays null until setItemMargin runs with the cached flag set and a LinearLayoutManager in
     * place.
     */
    public EdgeSpacingDecoration edgeSpacingDecoration = null;

    public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public DalsariaHorizontalRecyclerView(Context context) {
        super(context);
        initLayout(context);
    }

    public final void initLayout(Context context) {
        // Without the flag, the layout manager is left as it is.
        if (ResourceUtil.getCachedFlag()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While scrolling is disabled, this reports false for both directions.
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // A key code that differs from the last one is recorded with its time and passed on.
                if (lastKeyCode != event.getKeyCode()) {
                    lastKeyCode = event.getKeyCode();
                    lastKeyTime = System.currentTimeMillis();
                    break;
                }
                // With an interval of 200, a second DPAD_RIGHT press 150 ms after the first is
                // consumed, while one at 250 ms passes and restarts the timer. Consumed presses do
                // not update the time, and only key-down events are checked.
                if (System.currentTimeMillis() - lastKeyTime < interval) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
                break;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * 同一按键重复按下的间隔，单位为毫秒
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void setItemMargin(int margin) {
        super.setItemMargin(margin);
        if (ResourceUtil.getCachedFlag()) {
            if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
                // A later call replaces the decoration, so the spacing follows the last margin.
                if (edgeSpacingDecoration != null) {
                    removeItemDecoration(edgeSpacingDecoration);
                }
                edgeSpacingDecoration = new EdgeSpacingDecoration(margin, 0);
                addItemDecoration(edgeSpacingDecoration);
            }
        }
        // This runs whether or not the decoration changed, so the new margin gets laid out.
        requestLayout();
    }

    public void setItemPosition(int position, int selectPosition) {
        this.setSelection(position, selectPosition);
    }

    public void setItemPosition(int position) {
        // Passes 0 as the second setSelection argument.
        this.setSelection(position, 0);
    }

    public void setItemSelection(int position, int selected) {
        this.setSelection(position, selected);
    }

    public void setScrollEnable(boolean enable) {
        scrollEnabled = enable;
    }
}
