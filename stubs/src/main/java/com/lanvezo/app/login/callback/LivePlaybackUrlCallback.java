package com.lanvezo.app.login.callback;

import com.lanvezo.app.login.PlayUrlInfo;

import java.util.ArrayList;

/**
 * Stand-in for the BesTV player SDK's LivePlaybackUrlCallback (outside code): the answer to a live-playback play-address request.
 */
public interface LivePlaybackUrlCallback {
	void onError(String liveId, String programId, String extra, int status, String msg);

	void onSucceed(String liveId, String programId, String extra, ArrayList<PlayUrlInfo> urls);
}
