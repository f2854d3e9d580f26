/*
 * Callback that takes a view and a visibility value; SplashAd uses it to move focus back to its
 * view.
 */
package com.dalsaria.ad.listener;

import android.view.View;

public interface AdVisibleListener {
	void onVisibleListener(View v, int visibility);
}
