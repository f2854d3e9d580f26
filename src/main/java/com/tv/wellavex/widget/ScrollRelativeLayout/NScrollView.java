package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its Touched of each touch (before scrolling it) and its Scrolled of
 * each scroll position change.
 */
public class NScrollView extends ScrollView {
	private Touched touched;
	private Scrolled scrolled;

	public NScrollView(Context context) {
		super(context);
	}

	public NScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouched(Touched touched) {
		this.touched = touched;
	}

	public void setScrolled(Scrolled scrolled) {
		this.scrolled = scrolled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touched != null && touched.touched(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrolled != null) {
			scrolled.scrolled(l, t, oldl, oldt);
		}
	}
}
