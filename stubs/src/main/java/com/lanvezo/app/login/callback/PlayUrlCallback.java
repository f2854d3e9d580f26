package com.lanvezo.app.login.callback;

/**
 * Stand-in for the BesTV player SDK's PlayUrlCallback (outside code): the answer to a live audio
 * address request.
 */
public interface PlayUrlCallback {
	void onSuccess(String requestId, String playUrl);

	void onError(String requestId, int errorCode, String msg);
}
