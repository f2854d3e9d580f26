package com.lanvezo.app.login.callback;

/**
 * Stand-in for the BesTV player SDK's LogoutCallback (outside code): the answer to a logout.
 */
public interface LogoutCallback {
	void onSuccess();

	void onFailed(int status, String msg);
}
