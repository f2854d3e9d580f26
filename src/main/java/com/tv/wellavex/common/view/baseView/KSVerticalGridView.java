/*
 * A VerticalGridView from the leanback base package that is passed to ScreenScaler.scaleView when
 * built. It drops key-down repeats of the same key that arrive faster than interval2 milliseconds,
 * before IME handling. setInterval sets that gap, and the last key code and time are kept in
 * fields that are shared across events.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;

import app.autosize.ScreenScaler;

public class KSVerticalGridView extends VerticalGridView
{
    /**
     * This is the time, in milliseconds, of the last key-down that was let through; a dropped
     * event does not update it.
     */
    public long lastKeyTime2 = 0;

    /**
     * This starts at 0, which Android defines as KEYCODE_UNKNOWN, so the first real key always
     * passes.
     */
    public int lastKeyCode2;

    public int interval2 = 0;

    public KSVerticalGridView(Context context)
    {
        this(context, null);
    }

    public KSVerticalGridView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public KSVerticalGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        ScreenScaler.scaleView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params)
        {
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    @Override
    public void setInterval(int interval2)
    {
        // This stores only the local interval and does not call super. At 0, no event is ever
        // dropped.
        this.interval2 = interval2;
    }

    // Drops repeated presses of the same key that arrive within the interval.
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // A different key always passes and records its code and time.
            if (lastKeyCode2 != event.getKeyCode())
            {
                lastKeyCode2 = event.getKeyCode();
                lastKeyTime2 = System.currentTimeMillis();
            }
            else
            {
                // With interval2 at 300, a DPAD_DOWN at t=0 passes, a repeat at t=200 is consumed
                // by returning true, and a repeat at t=350 passes and resets the time. A held key
                // therefore gets through about once per interval.
                if (System.currentTimeMillis() - lastKeyTime2 < interval2) return true;
                lastKeyTime2 = System.currentTimeMillis();
            }
        }
        // Key-up events and events that were let through reach the normal dispatch, so an up event
        // still arrives even when its down event was dropped.
        return super.dispatchKeyEventPreIme(event);
    }
}
