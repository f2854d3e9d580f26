/*
 * Adapts a WallpaperMediaPlayer to IMediaPlayer: each instance owns one wrapped player, forwards
 * playback calls to it, and wraps every listener so callbacks report this adapter. Static helpers
 * share process-wide state through PropertyManager: init registers app info under "app" and sets
 * the init flag, registerUserInfo registers user info under "user", and getPlayinfo registers the
 * user and then reads "play_xml" metadata from a second, short-lived player.
 */
package com.ixraren.ottplayer.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.ixraren.base.prop.PropertyManager;
import com.ixraren.player.WallpaperMediaPlayer;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayURL;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;
import com.ixraren.playerservice.iplayer.IMediaPlayer;

import java.io.IOException;

public class PptvMediaPlayer implements IMediaPlayer {

	private WallpaperMediaPlayer mediaPlayer;

	public PptvMediaPlayer(Context context) {
		mediaPlayer = new WallpaperMediaPlayer(context);
		// The UI factory property is set to "empty" here, right after construction and before any
		// data source or listener is given.
		mediaPlayer.setConfig(PlayPackage.PROP_UI_FACTORY, "empty");
	}

	public static void init(String component, String version, String use, String outside) {
		// Arguments reach PlayerAppInfo by position: component as platform, version as ppi, use as
		// appid and outside as versionName.
		PropertyManager.getInstance().register("app", new PlayerAppInfo(component, version, use, outside));
		init = true;
	}

	/**
	 * The array needs at least three elements (nick, token, VIP type), or indexing throws
	 * ArrayIndexOutOfBoundsException; a non-null type that is not an integer string makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public static void registerUserInfo(String[] user) {
		PropertyManager.getInstance().register("user", new PlayerUserInfo(user[0], user[1], user[2]));
	}

	/**
	 * User info is registered first, then a throwaway player resolves the URL; the finally block
	 * releases it whether setDataSource or getMetaData returns or throws, and any exception still
	 * reaches the caller.
	 */
	public static String getPlayinfo(Context context, String url, String[] user) throws Exception {
		registerUserInfo(user);
		WallpaperMediaPlayer videoview = null;
		videoview = new WallpaperMediaPlayer(context);
		try {
			videoview.setDataSource(url);
			String play_xml = videoview.getMetaData("play_xml");
			return play_xml;
		} finally {
			videoview.release();
		}
	}

	public static String[] getEngineList() {
		return WallpaperMediaPlayer.getEnginesName();
	}

	@Override
	public void release() {
		mediaPlayer.release();
	}

	@Override
	public void reset() {
		mediaPlayer.reset();
	}

	@Override
	public void seekTo(int msec) {
		mediaPlayer.seekTo(msec);
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
	}

	@Override
	public void prepareAsync() {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void prepare() {
		// prepare forwards to prepareAsync on the wrapped player, the same call the method above
		// makes.
		mediaPlayer.prepareAsync();
	}

	@Override
	public void setDataSource(String operate) throws IOException {
		mediaPlayer.setDataSource(operate);
	}

	public void setEngine(String engine) {
		mediaPlayer.setEngine(engine);
	}
	
	public int getSpeed() {
		return mediaPlayer.getSpeed();
	}

	public void changeScale(int Scale) {
		// Scale is an ordinal into ZoomMode.values(): 0 picks the first declared mode, and a value
		// below 0 or at least the number of modes throws ArrayIndexOutOfBoundsException.
		mediaPlayer.setZoomMode(PlayPackage.ZoomMode.values()[Scale]);
	}
	
	public void changeFt(int Ft) {
		// Ft indexes PlayURL.Quality.values() the same way, so it must lie between 0 and the
		// number of qualities minus one.
		mediaPlayer.setQuality(PlayURL.Quality.values()[Ft]);
	}

	@Override
	public void setDisplay(SurfaceHolder surfaceHolder) {
		mediaPlayer.setDisplay(surfaceHolder);
	}

	@Override
	public int getCurrentPosition() {
		// Returns -1 when the wrapped player field is null; getDuration below does the same.
		return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
	}

	@Override
	public int getVideoWidth() {
		return mediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mediaPlayer.getVideoHeight();
	}

	@Override
	public void setOnComletionListener(final IMediaPlayer.OnCompletionListener mCompletionListener) {
		// The wrapper drops the MediaPlayer argument and passes this adapter instead;
		// setOnCompletionListener below installs an identical wrapper through the same setter.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mCompletionListener.onCompletion(PptvMediaPlayer.this);
			}
		});
	}

	@Override
	public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener mOnPreparedListener) {
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mOnPreparedListener.onPrepared(PptvMediaPlayer.this);
			}
		});
	}

	@Override
	public void setOnBufferingUpdateListener(final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdate) {
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				mBufferingUpdate.onBufferingUpdate(PptvMediaPlayer.this, percent);
			}
		});
	}

	@Override
	public void setOnSeekCompleteListener(final IMediaPlayer.OnSeekCompleteListener mSeekComplete) {
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

			@Override
			public void onSeekComplete(MediaPlayer mp) {
				mSeekComplete.onSeekComplete(PptvMediaPlayer.this);
			}
		});
	}

	@Override
	public void setOnVideoSizeChangedListener(final IMediaPlayer.OnVideoSizeChangedListener mSizeChanged) {
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				mSizeChanged.onVideoSizeChanged(PptvMediaPlayer.this, width, height);
			}
		});
	}

	@Override
	public void setOnErrorListener(final IMediaPlayer.OnErrorListener mErrorListener) {
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The listener's result is ignored and false is returned, which under the
				// android.media.MediaPlayer contract marks the error as not handled.
				mErrorListener.onError(PptvMediaPlayer.this, what, extra);
				return false;
			}
		});
	}

	/**
	 * Only init sets this flag, to true; no shown code resets it.
	 */
	public static boolean init = false;

	@Override
	public void setOnInfoListener(final IMediaPlayer.OnInfoListener mInfolistener) {
		mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				mInfolistener.onInfo(PptvMediaPlayer.this, what, extra);
				return false;
			}
		});
	}

	@Override
	public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener mCompletionListener) {
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mCompletionListener.onCompletion(PptvMediaPlayer.this);
			}
		});
	}

	/**
	 * The codes come in start and end pairs, but the engine pair is 722 and 724 and the quality
	 * pair 723 and 725, so the numbers interleave.
	 */
	public static final int MEDIA_INFO_RELOAD_DATA_BEGIN = 720;
	public static final int MEDIA_INFO_RELOAD_DATA_END = 721;
	public static final int MEDIA_INFO_ENGINE_SWITCHING_START = 722;
	public static final int MEDIA_INFO_ENGINE_SWITCHING_END = 724;
	public static final int MEDIA_INFO_QUALITY_SWITCHING_START = 723;
	public static final int MEDIA_INFO_QUALITY_SWITCHING_END = 725;

}
