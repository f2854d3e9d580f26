/*
 * Relays focus changes of a chosen child to the layout's onFocusGained and onFocusLost. With
 * useParent it checks the child's parent instead of the child. When the checked view has zero
 * width or height on gain, it posts a DelayedFocusRunnable 250 ms later on a new Handler bound to
 * the calling thread's Looper.
 */
package com.tv.wellavex.leanback.common;

import android.os.Handler;
import android.view.View;

final class FocusGroupListener implements View.OnFocusChangeListener {

	private BaseFocusLayout focusLayout;
	private boolean useParent;
	private float scale;

	FocusGroupListener(BaseFocusLayout focusLayout, boolean useParent, float scale){
		this.focusLayout = focusLayout;
		this.useParent = useParent;
		this.scale = scale;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(useParent){
			// setFocusMode passes arbitrary views here, so the parent may be any container. It
			// must be a View, or the cast throws.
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
