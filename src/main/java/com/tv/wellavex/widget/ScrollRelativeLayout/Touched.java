/*
 * Callback for a touch event, returning whether it was handled.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.view.MotionEvent;

public interface Touched {
    public boolean touched(MotionEvent e);
}
