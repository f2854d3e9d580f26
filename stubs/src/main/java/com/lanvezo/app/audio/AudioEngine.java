package com.lanvezo.app.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the BesTV player SDK's native audio engine (outside code): plays a stream address
 * with android.media.MediaPlayer and tells its listener.
 */
public class AudioEngine {
	private final AudioEngineListener listener;
	private MediaPlayer player;
	private boolean prepared;
	private boolean paused;

	public AudioEngine(Context context, AudioEngineListener listener) {
		this.listener = listener;
	}

	public void play(String url) {
		stop();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				mp.start();
				listener.onPrepared();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				listener.onCompletion();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				listener.onError(what);
				return true;
			}
		});
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
		}
	}

	public long getPosition() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isPlaying() {
		return player != null && (paused || player.isPlaying() || !prepared);
	}

	public void pause() {
		if (prepared) {
			player.pause();
			paused = true;
		}
	}

	public void resume() {
		if (prepared) {
			player.start();
			paused = false;
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		paused = false;
	}
}
