/*
 * An ImageView that declines every key press it receives.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

public class PlayImageView extends ImageView {


    public PlayImageView(Context context) {
        this(context, null);
    }

    public PlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each key handler returns false without calling super. Down, up and long-press events are
     * therefore reported as unhandled, ImageView's own key handling never runs, and the events are
     * left for other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
