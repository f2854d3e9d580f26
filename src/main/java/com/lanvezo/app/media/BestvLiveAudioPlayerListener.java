package com.lanvezo.app.media;

/** What BestvLiveAudioPlayer tells its host: prepared, an error (2001 address, 2002 engine) and the end. */
public interface BestvLiveAudioPlayerListener {
	void onPrepared();

	void onError(int what, int extra);

	void onCompletion();
}
