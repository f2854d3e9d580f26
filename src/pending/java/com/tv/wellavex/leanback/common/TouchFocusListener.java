/*
 * Turns a finger release on the layout into onConfirm(true). It reports every event consumed
 * except moves, for which it returns false so the view's own touch handling still sees them.
 */
package com.tv.wellavex.leanback.common;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {

	private BaseFocusLayout focusLayout;

	TouchFocusListener(BaseFocusLayout focusLayout){
		this.focusLayout = focusLayout;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean isConsumed = true;
		if(event.getAction() == MotionEvent.ACTION_UP){
			focusLayout.onConfirm(true);
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE){
			isConsumed = false;
		}
		return isConsumed;
	}

}
