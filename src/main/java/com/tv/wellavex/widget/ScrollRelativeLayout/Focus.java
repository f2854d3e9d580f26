/*
 * Views that setFocus switches on and off through focusChanged.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

public interface Focus {

	public void focusChanged(boolean focus);
	public boolean isFocuzed();
}
