/*
 * Single-line TextView that scrolls its text as an endlessly repeating marquee and reports itself
 * as always focused, so the marquee runs without real focus. It also stores an
 * OnChildFocusListener, which is only handed back through the getter.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * 跑马灯效果TextView
 */

public class MarqueeTextView extends TextView {

	// 监听焦点的变化
	private OnChildFocusListener onChildFocusListener;

	public MarqueeTextView(Context context) {
		this(context, null);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯
		setSingleLine(true);
		setHorizontallyScrolling(false);
		setMarqueeRepeatLimit(-1);//循环
	}


	/**
	 * TextView animates a marquee only while it is focused, so returning true keeps the text
	 * scrolling whatever the actual focus is.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

	/**
	 * Left empty, so focus changes skip TextView's own focus handling.
	 */
	@Override
	protected void onFocusChanged(boolean focus, int direction,
								  Rect previouslyFocusedRect) {

	}

	/**
	 * Logs a line and returns null when no listener has been set.
	 */
	public final OnChildFocusListener getOnChildFocusListener() {
		if (onChildFocusListener == null){
			Log.i("MarqueeTextView", "mOnChildFocusListener==null");
		}
		return onChildFocusListener;
	}

	public final void setOnChildFocusListener(OnChildFocusListener c) {
		onChildFocusListener = c;
	}

}
