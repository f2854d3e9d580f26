package com.lanvezo.app.media.OPQMedia.player;

/**
 * Receives the native player's events through NativeCallback: type 0 prepared, 1 completion, 2
 * info (arg0 what, arg1 extra), 3 error (arg0 framework error, arg1 player error).
 */
public interface NativeEventListener {
	void onEvent(int type, long position, OPQMediaPlayer player, int arg0, int arg1, String data);
}
