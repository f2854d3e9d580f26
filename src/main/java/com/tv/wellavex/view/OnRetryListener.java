/*
 * Callback to run when the user asks to retry.
 */
package com.tv.wellavex.view;

public interface OnRetryListener {
	public void onRetry();
}
