/*
 * Callback that receives whether a child view gained or lost focus.
 */
package com.tv.wellavex.view;

public interface OnChildFocusListener {
	public void onChildFocusChanged(boolean hasFocus);
}
