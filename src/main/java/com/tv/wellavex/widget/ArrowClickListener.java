package com.tv.wellavex.widget;

import android.app.Activity;
import android.view.View;

/** The keyboard's back arrow: closes the screen that shows it. */
final class ArrowClickListener implements View.OnClickListener {
	private final KeyBoardView keyboard;

	ArrowClickListener(KeyBoardView keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		((Activity) keyboard.getContext()).finish();
	}
}
