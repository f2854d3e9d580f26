/*
 * Callback that BackHomeErrorView invokes when Enter is handled on it.
 */
package com.tv.wellavex.view;

public interface OnBackHomeListener {
	public void onBackHome();
}
