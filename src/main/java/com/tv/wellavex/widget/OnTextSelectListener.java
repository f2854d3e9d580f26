/*
 * Callback interface that delivers the selected text as one String.
 */
package com.tv.wellavex.widget;

public interface OnTextSelectListener {
	
	public void onTextSelected(String text);
	
}
