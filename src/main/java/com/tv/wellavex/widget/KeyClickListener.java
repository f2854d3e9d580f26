package com.tv.wellavex.widget;

import android.view.View;
import android.widget.Button;

/** A letter or digit key of the keyboard: appends its text to the input. */
final class KeyClickListener implements View.OnClickListener {
	private final KeyBoardView keyboard;

	KeyClickListener(KeyBoardView keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		keyboard.appendKey((Button) v);
	}
}
