/*
 * Callback that receives the chosen view together with its integer index.
 */
package com.tv.wellavex.widget;

import android.view.View;

public interface OnItemSelectedListener {
	
	public void onItemSelected(View view, int index);
	
}
