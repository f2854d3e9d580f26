package com.lanvezo.app.login.callback;

/**
 * Stand-in for the BesTV player SDK's LoginCallback (outside code): the answer to a login.
 */
public interface LoginCallback {
	void onSuccess(String result, String expiredTime, String info);

	void onFailed(int status, String msg);
}
