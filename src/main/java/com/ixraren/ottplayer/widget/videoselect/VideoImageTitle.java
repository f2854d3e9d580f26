/*
 * A RelativeLayout with no behaviour of its own: the shorter constructors chain to the
 * three-argument one, and onFinishInflate only calls through to RelativeLayout.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VideoImageTitle extends RelativeLayout {
	public VideoImageTitle(Context context) {
		this(context, null);
	}
	public VideoImageTitle(Context context,  AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public VideoImageTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
}
