package com.lanvezo.app.adsdk.core;

/**
 * Stand-in for the BesTV ad SDK's InitListener (outside code): the answer to the ad SDK's init.
 */
public interface InitListener {
	void onInitComplete();

	void onInitFailed();
}
