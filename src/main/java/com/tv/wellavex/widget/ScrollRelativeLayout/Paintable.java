/*
 * Drawing callback that NView.onDraw calls with its canvas.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.graphics.Canvas;

public interface Paintable {
	public void paint(Canvas c);
}
