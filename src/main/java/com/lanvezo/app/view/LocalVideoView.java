/*
 * Plays a local file path or a URI with headers on an Android MediaPlayer drawn into this
 * SurfaceView, behind the IVideoView operations. Setting a source calls openVideo, which releases
 * any earlier player, builds a new one bound to the current surface holder and prepares it
 * asynchronously. The prepared callback records size and duration and applies any pending seek.
 * Surface callbacks attach or detach the display as the surface comes and goes. While the progress
 * timer runs, a handler tick each second lets checkBuffering infer buffering from a stalled
 * position and report it through the info listener.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Map;

/**
 * 
 * 视频本地播放控制View
 * 
 */
public class LocalVideoView extends SurfaceView implements IVideoView {

	public final String TAG = "LocalVideoView";

	public String videoPath;

	public MediaPlayer mediaPlayer;

	public Uri videoUri;

	public Map<String, String> videoHeaders;

	/**
	 * Duration in milliseconds as MediaPlayer reports it, set in onPrepared, filled lazily by
	 * getDuration while still not positive, and reset to 0 by stopPlayback.
	 */
	public long duration;

	/**
	 * Seek offset held until the player is prepared: onPrepared applies it when nonzero and then
	 * clears it, and seekTo on a prepared player leaves it 0.
	 */
	public long seekPosition;

	public Context context;

	/* 视频输出区域大小 */
	public int videoWidth;
	public int videoHeight;

	/* 显示区域 */
	public int containerWidth;
	public int containerHeight;

	public SurfaceHolder surfaceHolder;

	/** 记录video正在做什么 */
	public final int STATE_IDLE = 0;
	public final int STATE_PREPARING = 1;
	public final int STATE_PREPARED = 2;

	public int playbackState = STATE_IDLE;

	public boolean started = false;

	public boolean enabled = true;

	/* 窗口布局控制 */
	public int videoLayout;

	/**
	 * Ratio used by setVideoLayout: the caller's ratio when above 0.01, otherwise videoWidth /
	 * videoHeight.
	 */
	public float videoAspectRatio = 0f;

	/**
	 * Any layout value other than best-fit or crop is handled as stretch by setVideoLayout.
	 */
	public final int LAYOUT_BEST_FIT = 1;
	public final int LAYOUT_STRETCH = 2;
	public final int LAYOUT_CROP = 3;

	public IVideoViewOnPreparedListener preparedListener = null;
	public IVideoViewOnSeekCompleteListener seekCompleteListener = null;
	public IVideoViewOnCompletionListener completionListener = null;
	public IVideoViewOnErrorListener errorListener = null;
	public IVideoViewOnInfoListener infoListener = null;
	public IVideoSurfaceListener surfaceListener = null;

	/**
	 * Counts only errors that pass the five-second gate in mediaErrorListener and is reset to 0
	 * when a source finishes preparing.
	 */
	public int errorCount = 0;
	/**
	 * Starts at 0, so the first error is always reported, since the current time minus 0 exceeds
	 * 5000.
	 */
	public long lastErrorTime = 0;

	// buffering发现逻辑：
	// 注册一个timer在每1秒做一次播放位置检查，如果播放位置在2秒内没有变化则认为是在buffering
	public boolean buffering = false;
	public boolean progressTimerRunning = false;
	/**
	 * Set only by startProgressTimer, not on each tick, so once more than 2000 ms have passed
	 * since the timer started, a single tick with an unchanged position is enough to signal
	 * buffering; 0 means no timer baseline and checkBuffering then does nothing.
	 */
	public long lastProgressTime = 0;
	public long lastProgressPosition = 0;

	public ViewHandler messageHandler = new ViewHandler(this);

	public static class ViewHandler extends WeakHandler<LocalVideoView> {

		public ViewHandler(LocalVideoView owner) {
			super(owner);
		}

		/**
		 * Message 30001 runs a buffering check and reposts itself one second later, so the tick
		 * repeats until stopProgressTimer removes the pending message; when get() returns null or
		 * the context is null, nothing is reposted and the loop ends.
		 */
		@Override
		public void handleMessage(Message msg) {
			final LocalVideoView localVideoView = get();
			if (localVideoView != null) {
				if (localVideoView.context == null) {
					return;
				}

				switch (msg.what) {
				// 播放进度检查
				case 30001:
					localVideoView.checkBuffering();
					localVideoView.messageHandler.sendEmptyMessageDelayed(30001, 1000L);
					break;
				}
			}
		}
	}

	/**
	 * 初始化 MediaPlayer的监听器
	 */
	public OnPreparedListener mediaPreparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			// The state must be STATE_PREPARED before the pending seek below, because seekTo only
			// reaches the player in a playback state and would otherwise just store the offset
			// again.
			playbackState = STATE_PREPARED;

			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			duration = mp.getDuration();

			if (seekPosition != 0) {
				seekTo(seekPosition);
			}
			seekPosition = 0;

			// 重置播放错误次数
			errorCount = 0;

			if (preparedListener != null) {
				preparedListener.onPrepared(mp.getDuration(), mp.getVideoWidth(), mp.getVideoHeight());
			}
			if (getHolder() != null) {
				try {
					// Failures when changing the surface pixel format are printed and ignored so
					// that preparation still completes.
					getHolder().setFormat(PixelFormat.RGBX_8888);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	public OnSeekCompleteListener mediaSeekCompleteListener = new OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			if (seekCompleteListener != null) {
				seekCompleteListener.onSeekComplete();
			}
		}
	};

	public OnCompletionListener mediaCompletionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (LocalVideoView.this.completionListener != null) {
				LocalVideoView.this.completionListener.onCompletion();
			}
		}
	};

	public OnErrorListener mediaErrorListener = new OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// 避免5秒内连续回调多次播放错误
			if (System.currentTimeMillis() - lastErrorTime > 5000) {
				if (errorListener != null) {
					errorListener.onError(what, extra);
				}
				lastErrorTime = System.currentTimeMillis();
				errorCount++;
			}
			// 不做错误恢复的尝试
			return false;
		}
	};

	public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		// Surface已被创建
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(holder);
			}
			// Storing the holder here lets a later openVideo bind the player to the current
			// surface.
			surfaceHolder = holder;
			if (surfaceListener != null) {
				surfaceListener.surfaceCreated();
			}
		}

		// Surface的状态（大小和格式）发生变化的时候会调用，在surfaceCreated调用后该方法至少会被调用一次
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(holder);
			}
			surfaceHolder = holder;
		}

		// Surface被摧毁前调用此函数
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// The field surfaceHolder keeps the destroyed holder, so openVideo still passes its
			// null check while no surface exists.
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(null);
			}

			if (surfaceListener != null) {
				surfaceListener.surfaceDestroy();
			}
		}
	};

	public LocalVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LocalVideoView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * The holder is taken from getHolder at once, so a source can be set before surfaceCreated has
	 * run.
	 */
	private void initView(Context context) {
		this.context = context;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(surfaceCallback);
	}

	private void openVideo() {
		// Without a path or URI, or without a holder, nothing is opened and no error is reported.
		if ((videoPath == null && videoUri == null) || surfaceHolder == null) {
			return;
		}
		releasePlayer();

		try {
			// 构建播放器MediaPlayer
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surfaceHolder);
			// The listeners are registered before prepareAsync so that the prepared, seek,
			// completion and error events of this player reach the view.
			mediaPlayer.setOnPreparedListener(mediaPreparedListener);
			mediaPlayer.setOnSeekCompleteListener(mediaSeekCompleteListener);
			mediaPlayer.setOnCompletionListener(mediaCompletionListener);
			mediaPlayer.setOnErrorListener(mediaErrorListener);

			// 绑定数据
			if (videoUri != null) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(context, videoUri, videoHeaders);
			} else if (videoPath != null && videoPath.length() > 0) {
				mediaPlayer.setDataSource(videoPath);
			}

			playbackState = STATE_PREPARING;
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();

			// 开启buffering计时
			buffering = true;
			startProgressTimer();

			return;
		} catch (IllegalArgumentException ex) {
			String message = "IllegalArgumentException=" + ex;
			String detail = "IllegalArgumentException=" + ex.getMessage();
			ex.printStackTrace();
		} catch (SecurityException ex) {
			String message = "SecurityException=" + ex;
			String detail = "SecurityException=" + ex.getMessage();
			ex.printStackTrace();
		} catch (IllegalStateException ex) {
			String message = "IllegalStateException=" + ex;
			String detail = "IllegalStateException=" + ex.getMessage();
			ex.printStackTrace();
		} catch (IOException ex) {
			String message = "IOException=" + ex;
			String detail = "IOException=" + ex.getMessage();
			ex.printStackTrace();
		}

		// Reached only when setup threw, since success returns above; the failure goes through the
		// same five-second gate with what and extra both 0.
		mediaErrorListener.onError(mediaPlayer, 0, 0);
	}

	/**
	 * Leaves the progress timer, duration and video size untouched; openVideo restarts the timer
	 * after calling this.
	 */
	public void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playbackState = STATE_IDLE;
	}

	private void startProgressTimer() {
		// The guard stops repeated start calls from queuing parallel ticks, while the baseline
		// time and position are reset on every call.
		if (!progressTimerRunning) {
			progressTimerRunning = true;
			messageHandler.sendEmptyMessageDelayed(30001, 1000L);
		}

		lastProgressTime = System.currentTimeMillis();
		lastProgressPosition = 0;
	}

	private void stopProgressTimer() {
		if (progressTimerRunning) {
			progressTimerRunning = false;
			messageHandler.removeMessages(30001);
		}

		lastProgressTime = 0;
		lastProgressPosition = 0;
	}

	/**
	 * Example: after preparation with buffering true, a tick reading 1200 ms against the 0
	 * baseline ends buffering; later ticks reading 4000 and then 4000 again, more than 2000 ms
	 * after the timer started, report MEDIA_INFO_BUFFERING_START.
	 */
	private void checkBuffering() {
		long now = System.currentTimeMillis();

		if (lastProgressTime > 0 && isInPlaybackState()) {
			// 但播放器准备就绪时开始计时，播放位置2秒没有移动发送buffer消息
			long currentProgress = getCurrentPosition();
			if (!buffering && currentProgress == lastProgressPosition && now - lastProgressTime > 2000) {
				buffering = true;
				if (infoListener != null) {
					infoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				}
			}
			// 播放位置开始移动发送继续播放消息
			else if (buffering && currentProgress != lastProgressPosition) {
				buffering = false;
				if (infoListener != null) {
					infoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
				}
			}

			lastProgressPosition = currentProgress;
		}
	}

	@Override
	public long getCurrentPosition() {
		if (isInPlaybackState()) {
			long position = mediaPlayer.getCurrentPosition();
			return position;
		}
		return 0;
	}

	@Override
	public boolean isInPlaybackState() {
		return (mediaPlayer != null && playbackState != STATE_IDLE && playbackState != STATE_PREPARING);
	}

	@Override
	public long getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}

		return duration;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public int getVideoLayout() {
		return videoLayout;
	}

	@Override
	public boolean isPlaying() {
		// Exceptions thrown by the player are swallowed and reported as not playing.
		boolean retValue = false;
		try {
			retValue = (isInPlaybackState() && mediaPlayer.isPlaying());
		} catch (Exception e) {
		}
		return retValue;
	}

	@Override
	public void seekTo(long time) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo((int) time);
			time = 0;
		}
		seekPosition = time;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
		}

		// The timer is started even when the player is not yet prepared; checkBuffering ignores
		// ticks until it is.
		startProgressTimer();
	}

	@Override
	public void pause() {
		try {
			if (isInPlaybackState()) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
			// The timer stops even if the player was not playing, and any exception from the
			// player is swallowed.
			stopProgressTimer();
		} catch (Exception e) {
		}

	}

	@Override
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		stopProgressTimer();

		duration = 0;
		videoWidth = 0;
		videoHeight = 0;
		videoUri = null;
		videoHeaders = null;
		playbackState = STATE_IDLE;
	}

	@Override
	public void setVideoLayout(int layout) {
		setVideoLayout(layout, 0.0f);
	}

	@Override
	public void setVideoLayout(int layout, float aspectRatio) {
		// Example: container 1080x1920 (ratio 0.5625), video 1920x1080 (ratio 1.78): best fit
		// gives 1080x607, while crop gives 3413x1920, overflowing the container. The container
		// size must come from setContainerSize and the video size from onPrepared before this
		// call.
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		float windowRatio = (float) containerWidth / containerHeight;
		float videoRatio = (float) videoWidth / videoHeight;
		this.videoLayout = layout;

		if (aspectRatio > 0.01f) {
			videoAspectRatio = aspectRatio;
		} else {
			videoAspectRatio = videoRatio;
		}

		switch (layout) {
		case LAYOUT_BEST_FIT:
			lp.width = windowRatio < videoAspectRatio ? containerWidth : (int) (videoAspectRatio * containerHeight);
			lp.height = windowRatio > videoAspectRatio ? containerHeight : (int) (containerWidth / videoAspectRatio);
			break;
		case LAYOUT_CROP:
			lp.width = windowRatio > videoAspectRatio ? containerWidth : (int) (videoAspectRatio * containerHeight);
			lp.height = windowRatio < videoAspectRatio ? containerHeight : (int) (containerWidth / videoAspectRatio);
			break;
		case LAYOUT_STRETCH:
		default:
			lp.width = containerWidth;
			lp.height = containerHeight;
			break;
		}
		setLayoutParams(lp);
		// The surface buffer is fixed at the decoded video size, and the view layout then scales
		// it.
		getHolder().setFixedSize(videoWidth, videoHeight);
	}

	@Override
	public void setContainerSize(int w, int h) {
		this.containerWidth = w;
		this.containerHeight = h;
	}

	@Override
	public int getmContainerHeight() {
		return containerHeight;
	}

	@Override
	public int getContainerWidth() {
		return containerWidth;
	}

	@Override
	public void setVideoFilePath(String path) {
		setVideoFilePath(path, 0);
	}

	@Override
	public void setVideoFilePath(String path, long seekTime) {
		// Clearing the URI and headers makes openVideo use this path.
		videoPath = path;
		videoUri = null;
		videoHeaders = null;
		seekPosition = seekTime;
		openVideo();
	}

	@Override
	public void setVideoURI(Uri uri, Map<String, String> headers) {
		setVideoURI(uri, headers, 0);
	}

	@Override
	public void setVideoURI(Uri uri, Map<String, String> headers, long seekTime) {
		// videoPath is left as it is, but the URI still takes precedence in openVideo.
		videoUri = uri;
		videoHeaders = headers;
		seekPosition = seekTime;
		openVideo();
	}

	@Override
	public void setOnPreparedListener(IVideoViewOnPreparedListener listener) {
		preparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener listener) {
		seekCompleteListener = listener;
	}

	@Override
	public void setOnCompletionListener(IVideoViewOnCompletionListener listener) {
		completionListener = listener;
	}

	@Override
	public void setOnErrorListener(IVideoViewOnErrorListener listener) {
		errorListener = listener;
	}

	@Override
	public void setOnSurfaceListener(IVideoSurfaceListener listener) {
		surfaceListener = listener;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void release() {

	}

	@Override
	public void clearPicture() {

	}

	@Override
	public float getPlaybackSpeed() {
		return 1.0f;
	}

	@Override
	public void setPlaybackSpeed(float speed) {

	}

	@Override
	public void setOnInfoListener(IVideoViewOnInfoListener listener) {
		// This listener is fed only the buffering start and end events from checkBuffering;
		// openVideo registers no MediaPlayer info listener.
		infoListener = listener;
	}

	@Override
	public void setViewRotation(int rotation) {
	}
}
