/*
 * A ListView used as one column of a D-pad selector. It moves its selection one row per up or down
 * key, stops at either end, and tells an OnPositionChangeListener when a key moves the row or
 * scrollToPosition is called. After every layout it smooth-scrolls the selected row to the top.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ixraren.protocols.utils.LogUtils;

public class CustomListView extends ListView {
	private static final String TAG = CustomListView.class.getSimpleName();
	private OnPositionChangeListener mListener;

	public CustomListView(Context context) {
		this(context, null);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomListView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		// Turns off the scrollbar, fading edges, overscroll and the default selector highlight;
		// clipToPadding false lets rows draw into the padding.
		setVerticalScrollBarEnabled(false);
		setScrollingCacheEnabled(false);
		setFadingEdgeLength(0);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setClipToPadding(false);
		setSelector(android.R.color.transparent);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// On API 15 and below the selected row lands at the top padding; on newer versions it
		// lands at offset 0.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			smoothScrollToPositionFromTop(super.getSelectedItemPosition(), getPaddingTop());
		} else {
			smoothScrollToPositionFromTop(super.getSelectedItemPosition(), 0);
		}
		LogUtils.d(TAG, "[onLayout] super.getSelectedItemPosition:" + super.getSelectedItemPosition());
	}

	public void setPos(final int i) {
		LogUtils.d(TAG, "[setPos] " + i);
		scrollToPosition(i);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handle = true;
		// up/down move the selection on key down; their key up is consumed
		if (KeyEvent.ACTION_UP == event.getAction()) {
			// Key-up for up and down is swallowed without reaching ListView, so only the down
			// event moves the selection.
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_UP:
					break;
				default:
					handle = super.dispatchKeyEvent(event);
					break;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (isScrollAble(event)) {
						int curPosition = getSelectedItemPosition();
						setSelection(curPosition - 1);
						// The listener fires only if setSelection actually changed the row.
						if (mListener != null && curPosition != getSelectedItemPosition()) {
							mListener.notifyPositionChanged(this, getSelectedItemPosition());
						}
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (isScrollAble(event)) {
						int curPosition = getSelectedItemPosition();
						setSelection(curPosition + 1);
						if (mListener != null && curPosition != getSelectedItemPosition()) {
							mListener.notifyPositionChanged(this, getSelectedItemPosition());
						}
					}
					break;
				default:
					handle = super.dispatchKeyEvent(event);
					break;
			}
		} else {
			handle = super.dispatchKeyEvent(event);
		}
		return handle;
	}

	public void setOnPositionChangeListener(OnPositionChangeListener l) {
		this.mListener = l;
	}

	public interface OnPositionChangeListener {
		public void notifyPositionChanged(View view, int newPosition);
	}

	/**
	 * Notifies with the resulting selection even when it equals the old one.
	 */
	public void scrollToPosition(final int newPosition) {
		setSelection(newPosition);
		if (mListener != null) {
			mListener.notifyPositionChanged(CustomListView.this, getSelectedItemPosition());
		}
	}

	private boolean isScrollAble(KeyEvent event) {
		int position = getSelectedItemPosition();
		// Blocks up on the first row and down on the last. For example, with 10 rows, down at row
		// 9 returns false.
		if (position == 0 && KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
			return false;
		} else if (position == getCount() - 1 && KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
			return false;
		}
		return true;
	}


	/**
	 * Same selection move as setPos, but no callback fires.
	 */
	public void setPosWithoutNotify(final int i) {
		LogUtils.d(TAG, "[setPosWithoutNotify]" + i);
		setSelection(i);
	}
}
