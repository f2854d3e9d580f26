package com.lanvezo.app.ad.countdown;

/**
 * Stand-in for the BesTV player SDK's AdCountDownListener (outside code): the pre-roll's count-down callback.
 */
public interface AdCountDownListener {
	void onFinish();

	void onTick(long millis);
}
