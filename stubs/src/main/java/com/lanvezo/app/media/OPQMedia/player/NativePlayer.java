package com.lanvezo.app.media.OPQMedia.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for BesTV's native OPQ player (libopqplayer, outside code): each handle is an
 * android.media.MediaPlayer, and its events go to NativeCallback.dispatching as the native player
 * sends them (0 prepared, 1 completion, 2 info, 3 error). Flags are 1 for true, 0 for false.
 */
public class NativePlayer {

	private static class Native {
		final OPQMediaPlayer owner;
		final MediaPlayer player = new MediaPlayer();
		boolean prepared;
		boolean completed;
		boolean paused;
		boolean seeking;
		boolean buffering;
		long startPosition;

		Native(OPQMediaPlayer owner) {
			this.owner = owner;
		}
	}

	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final Map<Long, Native> players = new HashMap<>();

	private static synchronized Native of(long handle) {
		return players.get(handle);
	}

	public static synchronized long create(Context context, OPQMediaPlayer owner) {
		final long handle = nextHandle.getAndIncrement();
		final Native n = new Native(owner);
		n.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				n.prepared = true;
				if (n.startPosition > 0) {
					mp.seekTo((int) n.startPosition);
				}
				NativeCallback.dispatching(0, n.startPosition, n.owner, 0, 0, null);
			}
		});
		n.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				n.completed = true;
				NativeCallback.dispatching(1, mp.getCurrentPosition(), n.owner, 0, 0, null);
			}
		});
		n.player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					n.buffering = true;
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					n.buffering = false;
				}
				NativeCallback.dispatching(2, mp.getCurrentPosition(), n.owner, what, extra, null);
				return false;
			}
		});
		n.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				NativeCallback.dispatching(3, 0, n.owner, what, extra, null);
				return true;
			}
		});
		n.player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				n.seeking = false;
			}
		});
		players.put(handle, n);
		return handle;
	}

	public static void setVideoSource(long handle, String uri) {
		Native n = of(handle);
		try {
			n.player.setDataSource(uri);
		} catch (Exception e) {
			NativeCallback.dispatching(3, 0, n.owner, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.toString());
		}
	}

	public static void setSurface(long handle, Surface surface) {
		Native n = of(handle);
		if (n != null) {
			n.player.setSurface(surface);
		}
	}

	public static void prepareAsync(long handle, long startPos) {
		Native n = of(handle);
		n.startPosition = startPos;
		try {
			n.player.prepareAsync();
		} catch (IllegalStateException e) {
			NativeCallback.dispatching(3, 0, n.owner, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e.toString());
		}
	}

	public static void play(long handle) {
		Native n = of(handle);
		if (n != null && n.prepared) {
			n.player.start();
			n.paused = false;
			n.completed = false;
		}
	}

	public static void pause(long handle) {
		Native n = of(handle);
		if (n != null && n.prepared) {
			n.player.pause();
			n.paused = true;
		}
	}

	public static void stop(long handle) {
		Native n = of(handle);
		if (n != null && n.prepared) {
			n.player.stop();
			n.prepared = false;
		}
	}

	public static synchronized void destroy(long handle) {
		Native n = players.remove(handle);
		if (n != null) {
			n.player.release();
		}
	}

	public static int seek(long handle, long position) {
		Native n = of(handle);
		if (n == null || !n.prepared) {
			return 0;
		}
		n.seeking = true;
		n.player.seekTo((int) position);
		return 1;
	}

	public static long getPosition(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? n.player.getCurrentPosition() : 0;
	}

	public static long getDuration(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? n.player.getDuration() : 0;
	}

	public static int getVideoWidth(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? n.player.getVideoWidth() : 0;
	}

	public static int getVideoHeight(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? n.player.getVideoHeight() : 0;
	}

	public static int isBuffering(long handle) {
		Native n = of(handle);
		return n != null && n.buffering ? 1 : 0;
	}

	public static int isCompletion(long handle) {
		Native n = of(handle);
		return n != null && n.completed ? 1 : 0;
	}

	public static int isInPlaybackState(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? 1 : 0;
	}

	public static int isPaused(long handle) {
		Native n = of(handle);
		return n != null && n.paused ? 1 : 0;
	}

	public static int isPlaying(long handle) {
		Native n = of(handle);
		return n != null && n.prepared && n.player.isPlaying() ? 1 : 0;
	}

	public static int isPrepared(long handle) {
		Native n = of(handle);
		return n != null && n.prepared ? 1 : 0;
	}

	public static int isSeeking(long handle) {
		Native n = of(handle);
		return n != null && n.seeking ? 1 : 0;
	}

	public static float getSpeed(long handle) {
		Native n = of(handle);
		if (n == null || !n.prepared) {
			return 1.0f;
		}
		try {
			return n.player.getPlaybackParams().getSpeed();
		} catch (Exception e) {
			return 1.0f;
		}
	}

	public static void setSpeed(long handle, float speed) {
		Native n = of(handle);
		if (n != null && n.prepared) {
			try {
				n.player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
			} catch (Exception e) {
			}
		}
	}
}
