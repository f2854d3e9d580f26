/*
 * Base for key-driven screens: onKey turns remote keys into calls to hooks that do nothing here
 * and that subclasses override. cur holds the tag string, set through setCur, that subclasses
 * compare with their view tags. Arrow keys are throttled and, while cur is null, only move focus
 * to getDefaultFocus().
 */
package com.tv.wellavex.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.tv.wellavex.widget.ScrollRelativeLayout.Base;

public class Screen extends RelativeLayout {
	protected String cur;
	private long delay;
	protected int index;

	public Screen(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
	}

	/**
	 * Returns true for each key it handles, including dropped or redirected arrow presses; an
	 * exception from a hook is printed and the key is reported unhandled.
	 */
	public boolean onKey(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				back();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MENU) {
				menu();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// delay is only updated after a handled arrow press, so presses under 50 ms apart
				// are dropped: RIGHT at 1000 ms is handled, at 1030 ms ignored. OK, BACK and MENU
				// are not throttled.
				if (System.currentTimeMillis() - delay < 50)
					return true;
				// With no focus yet, the first arrow press only sets focus to the default tag, and
				// the hook is not called.
				if (cur == null) {
					String defFocus = this.getDefaultFocus();
					Base.getInstance().setFocus(defFocus);
					return true;
				}
				left();
				delay = System.currentTimeMillis();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (System.currentTimeMillis() - delay < 50)
					return true;
				if (cur == null) {
					String defFocus = this.getDefaultFocus();
					Base.getInstance().setFocus(defFocus);
					return true;
				}
				right();
				delay = System.currentTimeMillis();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (System.currentTimeMillis() - delay < 50)
					return true;
				
				if (cur == null) {
					String defFocus = this.getDefaultFocus();
					Base.getInstance().setFocus(defFocus);
					return true;
				}
				up();
				delay = System.currentTimeMillis();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if (System.currentTimeMillis() - delay < 50)
					return true;
				if (cur == null) {
					String defFocus = this.getDefaultFocus();
					Base.getInstance().setFocus(defFocus);
					return true;
				}
				down();
				delay = System.currentTimeMillis();
				return true;
			}else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				ok();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {
				Base.getInstance().quit();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void ok() {

	}

	public void down() {

	}

	public void up() {

	}

	public void right() {

	}

	public void left() {

	}

	public void menu() {

	}

	public void back() {

	}

	public String getCur() {
		return cur;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}

	public void setCheckednumber(int index) {
		this.index = index;
	}

	public void init() {

	}

	public String getDefaultFocus() {
		return null;
	}

	public void tileSizeChanged() {

	}
}
