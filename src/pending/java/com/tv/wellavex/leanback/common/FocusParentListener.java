/*
 * Forwards focus changes of each direct child to the layout's onFocusGained and onFocusLost. On
 * gain it posts a DelayedFocusRunnable 250 ms later if the checked view has zero width or height.
 */
package com.tv.wellavex.leanback.common;

import android.os.Handler;
import android.view.View;

final class FocusParentListener implements View.OnFocusChangeListener {

	private BaseFocusLayout focusLayout;
	private boolean useParent;
	private float scale;

	FocusParentListener(BaseFocusLayout focusLayout, boolean useParent, float scale){
		this.focusLayout = focusLayout;
		this.useParent = useParent;
		this.scale = scale;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(useParent){
			// setFocusMode attaches this only to direct children with useParent true, so this
			// parent is the BaseFocusLayout itself.
			View view = (View) v.getParent();
			if(hasFocus){
				focusLayout.onFocusGained();
				if(view.getWidth() == 0 || view.getHeight() == 0){
					Handler handler = new Handler();
					handler.postDelayed(new DelayedFocusRunnable(focusLayout, view, scale), 250);
				}
			}
			else{
				focusLayout.onFocusLost();
			}
		}
		else{
			if(hasFocus){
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
}
