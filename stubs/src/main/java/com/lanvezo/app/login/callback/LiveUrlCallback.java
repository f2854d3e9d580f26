package com.lanvezo.app.login.callback;

import com.lanvezo.app.login.PlayUrlInfo;

import java.util.ArrayList;

/**
 * Stand-in for the BesTV player SDK's LiveUrlCallback (outside code): the answer to a live play-address request.
 */
public interface LiveUrlCallback {
	void onError(String liveId, int status, String msg);

	void onSucceed(String liveId, ArrayList<PlayUrlInfo> urls);
}
