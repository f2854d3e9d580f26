/*
 * A single-line DTextView that scrolls its text by hand: run moves it 2px every 30ms, and once it
 * has scrolled past the measured text width it restarts from the right at minus the view width.
 * startScroll begins only when the text is wider than the content area, and stopScroll cancels the
 * loop and returns to an end ellipsis.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EndToMarqueeTextView extends DTextView implements Runnable {

	public EndToMarqueeTextView(Context context) {
		super(context);
		init();
	}

	public EndToMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EndToMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		setSingleLine(true);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		// The width is measured again, on trimmed text, after every change, and the text is also
		// stored as the view's tag.
		MeasureTextWidth();
		setTag(text);
	}

	private void MeasureTextWidth() {
		Paint paint = getPaint();
		String text = getText().toString();
		if (text == null) {
			text = "";
		}
		text = text.trim();
		textWidth = (int) paint.measureText(text);
	}

	@Override
	public void run() {
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		currentScrollX += 2;// 滚动速度
		scrollTo(currentScrollX, 0);// 滚动
		if (getScrollX() >= textWidth) {
			currentScrollX = -getWidth();
			scrollTo(currentScrollX, 0);
		}
		postDelayed(this, 30);
	}

	public void startScroll() {
		if (textWidth > 0 && textWidth > getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()) {
			removeCallbacks(this);
			currentScrollX = 0;
			// A 300px text takes 150 ticks, about 4.5 seconds, per pass.
			postDelayed(this, 600);
		}
	}

	public void stopScroll() {
		removeCallbacks(this);
		scrollTo(0, 0);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	private int currentScrollX;// 当前滚动的位置
	private int textWidth;
}
