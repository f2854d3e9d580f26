/*
 * Plays a still image through the MediaPlayer API. A path, URI or file descriptor is recorded,
 * prepareAsync decodes it into a Bitmap on a shared background thread, and the bitmap or an
 * integer error code goes back through the prepared or error listener. Playback is simulated with
 * uptime-clock fields: start posts the bitmap to the ImageView on the main looper and, when a
 * positive duration is set, schedules a completion at mStartTime + mDuration. Pause, seek and stop
 * adjust those fields and reschedule or cancel that completion. The nested Factory claims image
 * MIME types, and Extensions routes a MediaDisplay's ImageView into setDisplay.
 */
package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.widget.ImageView;

import com.ixraren.base.debug.Log;
import com.ixraren.player.media.DefaultMediaExtensions;
import com.ixraren.player.media.MediaDisplay;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class ImgMediaPlayer extends MediaPlayer {
	private static final String TAG = "ImagePlayer";
	
	/**
	 * One worker thread is shared by all instances for decoding, and view changes go to the main
	 * looper; the thread is started at class load and never quit.
	 */
	private static HandlerThread sThread;
	
	private static Handler sUiHandler;
	private static Handler sWorkHandler;
	
	static {
		sThread = new HandlerThread(TAG);
		sThread.start();
		
		sUiHandler = new Handler(Looper.getMainLooper());
		sWorkHandler = new Handler(sThread.getLooper());
	}
	
	private AssetFileDescriptor mFd;
	private String mPath;

	private ImageView mImageView;
	private Bitmap mBitmap;
	
	/**
	 * mStartTime is the uptime at which position 0 lay, with 0 meaning not started. mPauseTime is
	 * 0 while running, the uptime stamp while paused, or, after finish or stop, the elapsed
	 * position with mStartTime cleared.
	 */
	private long mStartTime, mPauseTime;
	/**
	 * Zero or negative means no timed completion, and getDuration then reports -1.
	 */
	private int mDuration = 0;
	
	private OnPreparedListener mOnPreparedListener;
	private OnCompletionListener mOnCompletionListener;
	private OnErrorListener mOnErrorListener;
	private OnInfoListener mOnInfoListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;
	private OnSeekCompleteListener mOnSeekCompleteListener;
	
	public synchronized void setDisplay(final ImageView imageView) {
		Log.d(TAG, "setDisplay2 " + imageView);
		if (mImageView != imageView) {
			final ImageView previousImageView = mImageView;
			// The bitmap is carried to the new view only while started; otherwise the new view is
			// left unchanged.
			final Bitmap bitmap = mStartTime != 0 ? mBitmap : null;
		    mImageView = imageView;
		    // Locals are captured so later field changes under the lock cannot alter what the
		    // main-thread runnable applies.
		    sUiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (imageView != null)
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					if (imageView != null && bitmap != null)
						imageView.setImageBitmap(bitmap);
					if (previousImageView != null)
						previousImageView.setImageBitmap(null);
				}
			});
		}
	}
	
	@Override
	public synchronized void setDataSource(String path) {
		Log.d(TAG, "setDataSource path=" + path);
		mPath = path;
		if (mPath.startsWith("/"))
			mPath = "file://" + mPath;
	}
	
	@Override
	public synchronized void setDataSource(FileDescriptor fd) throws IOException {
		// The descriptor is duplicated so the caller may close its own; a length of -1 is
		// AssetFileDescriptor's unknown length, meaning read to the end.
		mFd = new AssetFileDescriptor(ParcelFileDescriptor.dup(fd), 0, -1);
	}
	
	@Override
    public void setDataSource(Context context, Uri uri) {
 		setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
		Log.d(TAG, "setDataSource path=" + uri.toString());
    	mPath = uri.toString();
		if (mPath.startsWith("/"))
			mPath = "file://" + mPath;
		// Only content URIs are opened through the resolver. A failure is only logged, and prepare
		// then uses mPath as a URL unless an earlier mFd is still set.
		if ("content".equals(uri.getScheme())) {
			try {
				mFd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
			} catch (FileNotFoundException e) {
				Log.w(TAG, "setDataSource", e);
			}
		}
    }

	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length)
			throws IOException {
		mFd = new AssetFileDescriptor(ParcelFileDescriptor.dup(fd), offset, length);
	}
	
	@Override
	public synchronized void prepareAsync() {
		Log.d(TAG, "prepareAsync");
		// Sources are snapshotted under the lock so the worker reads stable values; onPrepared
		// takes the lock again to deliver the result.
		final AssetFileDescriptor fd = mFd;
		final String path = mPath;

		sWorkHandler.post(new Runnable(){
			@Override
			public void run() {
				onPrepared(prepare(fd, path));
			}
		});
	}
	
	// Returns the decoded Bitmap, or an Integer error code
	final Object prepare(AssetFileDescriptor fd, String path) {
		Log.d(TAG, "prepare");
		Object result = null;
		InputStream is = null;
		
		try {
			// A descriptor source wins over a path, and having neither yields an error code.
			if (fd != null) {
				try {
					// A dup shares its file offset with the original, so rewinding here lets a
					// repeated prepare read from the start; a failed seek is only logged.
					Os.lseek(fd.getFileDescriptor(), 0, OsConstants.SEEK_SET);
				} catch (ErrnoException e) {
					Log.w(TAG, "prepare", e);
				}
				is = new AssetFileDescriptor(ParcelFileDescriptor.dup(fd.getFileDescriptor()),
						fd.getStartOffset(), fd.getDeclaredLength()).createInputStream();
			} else if (path != null)
				is = new URL(path).openStream();
			else
				return 100000;
			
			// A null decode means the data was not a recognisable image, and it is reported with
			// the same code as a missing source.
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
			if (bitmap == null)
				return 100000;
			
			result = bitmap;
		} catch (Exception e) {
			Log.w(TAG, "prepare", e);
			// FileNotFoundException is tested before IOException because it is a subclass of it.
			if (e instanceof FileNotFoundException)
				result = 100002;
			else if (e instanceof IOException)
				result = 100005;
			else
				result = 100255;
		} catch (Error e) {
			// Errors are caught too, so an OutOfMemoryError from a large image becomes an error
			// code instead of killing the worker thread.
			Log.e(TAG, "prepare", e);
			if (e instanceof OutOfMemoryError)
				result = 100012;
			else
				result = 100255;
		} finally {
			// Closing the stream closes only its duplicate descriptor, which leaves mFd open for
			// later prepares.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					Log.w(TAG, "prepare", e);
				}
			}
		}

		return result;
	}
	
	final synchronized void onPrepared(Object data) {
		Log.d(TAG, "onPrepared");
		// A result that arrives after reset has cleared both sources is dropped.
		if (mPath == null && mFd == null)
			return;
		
		if (data instanceof Bitmap) {
			// Listeners run on the worker thread while this object's lock is held.
			mBitmap = (Bitmap)data;
			if (mOnPreparedListener != null)
				mOnPreparedListener.onPrepared(this);
		} else {
			if (mOnErrorListener != null)
				mOnErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, ((Integer)data).intValue());
		}
	}

	/**
	 * Runs on the main looper, posted by start.
	 */
	final synchronized void begin() {
		if (mImageView != null)
			mImageView.setImageBitmap(mBitmap);
		
		if (mOnInfoListener != null)
			mOnInfoListener.onInfo(this, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
	}

	private Runnable mFinishRunnable = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};
	
	/**
	 * Runs on the main looper at the scheduled end or after stop. For example, a start at uptime
	 * 5000 and a finish at 8000 leave mPauseTime 3000 and mStartTime 0, so getCurrentPosition
	 * keeps returning 3000.
	 */
	final synchronized void finish() {
		Log.d(TAG, "finish");
		if (mImageView != null)
			mImageView.setImageBitmap(null);
		// After stop, mStartTime is already 0, so this only clears the view and reports no
		// completion.
		if (mStartTime != 0) {
			mPauseTime = SystemClock.uptimeMillis() - mStartTime;
			mStartTime = 0;
			if (mOnCompletionListener != null)
				mOnCompletionListener.onCompletion(this);
		}
	}

	public synchronized void setDuration(int duration) {
		Log.d(TAG, "setDuration " + duration);
		mDuration = duration;
	}

	@Override
	public synchronized void start() {
		Log.d(TAG, "start");
		if (mStartTime == 0) {
			mStartTime = SystemClock.uptimeMillis();
			mPauseTime = 0;
		} else {
			if (mPauseTime != 0) {
				// Resuming shifts the start forward by the paused span. A start at 1000, a pause
				// at 4000 and a resume at 6000 give mStartTime 3000, so the position continues
				// from 3000.
				mStartTime += SystemClock.uptimeMillis() - mPauseTime;
				mPauseTime = 0;
			}
		}
		
		sUiHandler.post(new Runnable() {
			@Override
			public void run() {
				begin();
			}
		});
		
		// postAtTime uses the uptimeMillis time base, matching the stamps above. A start at 3000
		// with a duration of 5000 fires the finish at uptime 8000.
		if (mDuration > 0)
			sUiHandler.postAtTime(mFinishRunnable, mStartTime + mDuration);
	}

	@Override
	public synchronized void stop() {
		Log.d(TAG, "stop");
		// Does nothing unless a decoded bitmap exists. Clearing it makes the size getters return
		// -1.
		if (mBitmap != null) {
			mBitmap = null;
			if (mStartTime != 0) {
				// Saves the elapsed position, measured up to the pause stamp if paused, in the
				// same form finish uses.
				mPauseTime = (mPauseTime != 0 ? mPauseTime : SystemClock.uptimeMillis()) - mStartTime;
				mStartTime = 0;
				sUiHandler.removeCallbacks(mFinishRunnable);
				// Any timed finish is replaced with an immediate one, which clears the view on the
				// main thread.
				sUiHandler.post(mFinishRunnable);
			}
		}
	}

	@Override
	public synchronized void pause() {
		// Cancels the timed finish; start reschedules it from the shifted start time.
		mPauseTime = SystemClock.uptimeMillis();
		sUiHandler.removeCallbacks(mFinishRunnable);
	}

	@Override
	public synchronized int getVideoWidth() {
		return mBitmap == null ? -1 : mBitmap.getWidth();
	}

	@Override
	public synchronized int getVideoHeight() {
		return mBitmap == null ? -1 : mBitmap.getHeight();
	}

	@Override
	public synchronized int getDuration() {
		return mDuration > 0 ? mDuration : -1;
	}
	
    @Override
    public synchronized void release() {
		Log.d(TAG, "release");
		// Goes through reset so the descriptor is closed and the view is detached before the
		// native release.
		reset();
        super.release();
    }
    
    @Override
	public synchronized int getCurrentPosition() {
		// Running gives now minus start, paused gives pause stamp minus start, and never started
		// gives 0. After finish or stop, mStartTime is 0, so the saved elapsed value is returned.
		return mPauseTime == 0 ?
				(mStartTime == 0 ? 0 : (int)(SystemClock.uptimeMillis() - mStartTime)) :
					(int)(mPauseTime - mStartTime);
	}
    
	@Override
    public synchronized void reset() {
		Log.d(TAG, "reset");
		if (mBitmap != null)
			stop();
    	if (mFd != null) {
    		try {
    			mFd.close();
    		} catch (IOException e) {
    			Log.w(TAG, "reset", e);
    		}
    	}
    	mFd = null;
    	mPath = null;
    	// The cast selects the ImageView overload over MediaPlayer's setDisplay(SurfaceHolder).
    	setDisplay((ImageView)null);
        super.reset();
    }
    
	/**
	 * Track, volume and timed-text calls are accepted and ignored.
	 */
	@Override
	public void selectTrack(int index) {
	}

	@Override
	public void deselectTrack(int index) {
	}

	@Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
    
	@Override
	public void addTimedTextSource(String path, String mimeType) {
	}
	
	@Override
	public MediaPlayer.TrackInfo[] getTrackInfo() {
		return null;
	}
	
	@Override
	public synchronized void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}
	
	@Override
	public synchronized void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener =  listener;
	}

	@Override
	public synchronized void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	@Override
	public synchronized void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public synchronized void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}
	
	@Override
	public synchronized void seekTo(int msec) {
		sUiHandler.removeCallbacks(mFinishRunnable);
		// Rebases the clock so the position equals msec. For example, a seek to 2000 at uptime
		// 10000 gives mStartTime 8000.
		mStartTime = SystemClock.uptimeMillis() - msec;
		// While paused, the stamp is moved so that mPauseTime - mStartTime still equals msec.
		if (mPauseTime != 0)
			mPauseTime = mStartTime + msec;
		// The finish is rescheduled only while running; a later start reschedules it after a
		// paused seek.
		if (mDuration > 0 && mPauseTime == 0)
			sUiHandler.postAtTime(mFinishRunnable, mStartTime + mDuration);
		if (mOnSeekCompleteListener != null)
			mOnSeekCompleteListener.onSeekComplete(this);
	}
	
    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    	mOnSeekCompleteListener = listener;
    }

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
	}

	@Override
	public void setOnTimedTextListener(OnTimedTextListener listener) {
	}

	public static class Extensions extends DefaultMediaExtensions {
		private ImgMediaPlayer mPlayer;
		
		Extensions(ImgMediaPlayer player) {
			super(player);
			mPlayer = player;
		}

		@Override
		public boolean setMediaDisplay(MediaDisplay display) {
			Log.d(TAG, "setDisplay " + display);
			boolean result = false;
			// Only a display that carries an ImageView is accepted. Otherwise the view is detached
			// and false is returned.
			if (display != null && display.mImageView != null) {
				result = true;
				mPlayer.setDisplay(display.mImageView);
			} else {
				mPlayer.setDisplay((ImageView)null);
			}
			
			return result;
		}

	}

	public static class Factory extends MediaPlayerFactory {

		@Override
		public int probe(String url, String mimeType) {
			// The score is 10 for any image/ MIME type and 0 otherwise; the URL is not considered.
			return mimeType != null && mimeType.startsWith("image/") ? 10 : 0;
		}

		@Override
		public MediaPlayer create() {
			return new ImgMediaPlayer();
		}

		@Override
		public MediaExtensions getExtensions(MediaPlayer player) {
			// The cast relies on the player having come from create().
			return new Extensions((ImgMediaPlayer)player);
		}

		@Override
		public String getDisplayName() {
			return "图片播放器";
		}

	}
}
