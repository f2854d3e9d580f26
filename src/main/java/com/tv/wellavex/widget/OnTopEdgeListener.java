/*
 * No-argument callback signalling that the top edge has been reached.
 */
package com.tv.wellavex.widget;

public interface OnTopEdgeListener {
	
	public void onTopEdgeReached();

}
