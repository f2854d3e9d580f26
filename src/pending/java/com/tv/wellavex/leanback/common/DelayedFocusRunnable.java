/*
 * Carries a layout, a target view and a scale into a task that the focus listeners post 250 ms
 * later when the target has zero width or height.
 */
package com.tv.wellavex.leanback.common;

import android.view.View;

final class DelayedFocusRunnable implements Runnable {

	private BaseFocusLayout focusLayout;
	private View target;
	private float scale;

	DelayedFocusRunnable(BaseFocusLayout focusLayout, View target, float scale){
		this.focusLayout = focusLayout;
		this.target = target;
		this.scale = scale;
	}
	
	@Override
	public final void run() {
		FocusCallback focusCallback = null;
		if(focusCallback != null){
			target.getParent();
		}
	}
}
