/*
 * Consumes D-pad right presses on the attached view so focus cannot leave it to the right; all
 * other keys fall through.
 */
package com.tv.wellavex.activity;

import android.view.KeyEvent;
import android.view.View;

final class RightKeyBlocker implements View.OnKeyListener {
	RightKeyBlocker(SearchActivity activity) {
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
	}
}
