package com.lanvezo.app.login.callback;

import com.lanvezo.app.login.PlayUrlInfo;

import java.util.ArrayList;

/**
 * Stand-in for the BesTV player SDK's VodUrlCallback (outside code): the answer to a VOD play-address request.
 */
public interface VodUrlCallback {
	void onError(String videoId, int status, String msg);

	void onSucceed(String videoId, long requestTime, ArrayList<PlayUrlInfo> urls);
}
