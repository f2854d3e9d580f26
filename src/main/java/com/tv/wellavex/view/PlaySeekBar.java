/*
 * A SeekBar with touch handling switched off; its other behaviour is inherited.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class PlaySeekBar extends SeekBar {

    public PlaySeekBar(Context context) {
        this(context, null);
    }

    public PlaySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false without calling super means touches never move the thumb or change progress.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
