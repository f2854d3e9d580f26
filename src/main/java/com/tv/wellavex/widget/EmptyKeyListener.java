package com.tv.wellavex.widget;

import android.view.KeyEvent;
import android.view.View;

/** The clear button: right moves the focus to the delete button beside it. */
final class EmptyKeyListener implements View.OnKeyListener {
	private final KeyBoardView keyboard;

	EmptyKeyListener(KeyBoardView keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			keyboard.deleteButton.requestFocus();
			return true;
		}
		return false;
	}
}
