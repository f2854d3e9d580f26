package com.lanvezo.app.view;

/** What VideoViewShell tells its host about the player and its ads. */
public interface VideoViewListener {
	void onCloseBtnShow();

	void onBufferingUpdate(int percent);

	void onBufferEnd();

	void onBufferStart();

	void onPrepared(long duration, int width, int height);

	void onSeekComplete();

	void onPaused();

	boolean onError(int what, int extra, String errorMsg);

	boolean onNetStreamingReport(int eventId);

	void onCompletion();

	void onAdCancel();

	void onAdEnd();

	void onVideoRateOver();

	void onAdCountDown(int second);

	void onAdBegin();

	void onPlayerClick();

	void onPreAdClick();

	void onPauseAdClick();

	void onPausingAdCloseButtonClick();

	void onPositiveVideoPlay();

	void onPausingAdShow(boolean show);
}
