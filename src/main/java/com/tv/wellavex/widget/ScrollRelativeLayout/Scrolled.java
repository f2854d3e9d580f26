/*
 * Callback that receives scroll position and extent values.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

public interface Scrolled{
    public void scrolled(int max, int current, int vt, int maxt);
}
