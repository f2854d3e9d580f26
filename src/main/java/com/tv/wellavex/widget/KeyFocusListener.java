package com.tv.wellavex.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/** A digit key: white while focused, its blue otherwise. */
final class KeyFocusListener implements View.OnFocusChangeListener {
	private final KeyBoardView keyboard;
	private final Button key;

	KeyFocusListener(KeyBoardView keyboard, Button key) {
		this.keyboard = keyboard;
		this.key = key;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		key.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#829bff"));
	}
}
