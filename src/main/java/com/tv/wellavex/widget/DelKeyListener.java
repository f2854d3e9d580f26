package com.tv.wellavex.widget;

import android.view.KeyEvent;
import android.view.View;

/** The delete button: left moves the focus to the clear button beside it. */
final class DelKeyListener implements View.OnKeyListener {
	private final KeyBoardView keyboard;

	DelKeyListener(KeyBoardView keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			keyboard.emptyButton.requestFocus();
			return true;
		}
		return false;
	}
}
