package com.lanvezo.app.audio;

/**
 * Stand-in for the BesTV player SDK's AudioEngineListener (outside code): what the audio engine
 * tells.
 */
public interface AudioEngineListener {
	void onPrepared();

	void onError(int errorCode);

	void onCompletion();
}
