/*
 * Forwards the layout's own focus changes to onFocusGained and onFocusLost. On gain it posts a
 * DelayedFocusRunnable 250 ms later when the view has zero width or height.
 */
package com.tv.wellavex.leanback.common;

import android.os.Handler;
import android.view.View;

final class ScaleFocusListener implements View.OnFocusChangeListener {

	private BaseFocusLayout focusLayout;
	private float scale;

	ScaleFocusListener(BaseFocusLayout focusLayout, float scale){
		this.focusLayout = focusLayout;
		this.scale = scale;
	}
	
	@Override
	public final void onFocusChange(View v, boolean gainFocus) {
		if(gainFocus){
			focusLayout.onFocusGained();
			if(v.getWidth() == 0 || v.getHeight() == 0){
				Handler handler = new Handler();
				handler.postDelayed(new DelayedFocusRunnable(focusLayout, v, scale), 250);
			}
		}
		else{
			focusLayout.onFocusLost();
		}
	}
}
