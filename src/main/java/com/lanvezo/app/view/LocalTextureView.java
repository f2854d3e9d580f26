/*
 * Plays one video at a time through a MediaPlayer that renders into this TextureView's
 * SurfaceTexture, behind the IVideoView interface. Setting a file path or URI calls openVideo,
 * which rebuilds the player, prepares it asynchronously and starts a one-second handler poll.
 * onPrepared moves playState to PREPARED, records size and duration and applies any pending seek.
 * After that, position and seek calls reach the player, and the poll reports buffering start and
 * end to onInfoListener when the position stops or moves. The surface callbacks attach or detach
 * the player's output, and setVideoLayout resizes the view from the container size and aspect
 * ratio.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Map;

public class LocalTextureView extends TextureView implements TextureView.SurfaceTextureListener, IVideoView {
    // settable by the client
    public Uri videoUri;
    /**
     * Used only when videoUri is null, because openVideo gives the URI precedence.
     */
    public String videoFilePath;
    /**
     * A pending start offset in milliseconds that onPrepared applies; 0 means no seek.
     */
    public long seekPosition;
    public Map<String, String> headers;

    /**
     * Cached by getDuration once it is positive, and reset to 0 by stopPlayback.
     */
    public long duration;

    public Context context;
    public final String logTag = "LocalVideoView";
    public MediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;
    public Surface surface = null;
    public final int STATE_IDLE = 0;
    public final int STATE_PREPARING = 1;
    public final int STATE_PREPARED = 2;
    /**
     * isInPlaybackState is true only in STATE_PREPARED with a non-null player, so the player is
     * never queried while it is still preparing.
     */
    public int playState = STATE_IDLE;
    public boolean paused = false;
    public boolean autoStart = true;
    public int videoWidth;
    public int videoHeight;
    public int containerWidth;
    public int containerHeight;
    /**
     * Holds one of the LAYOUT_ constants; any other value stretches to the container.
     */
    public int videoLayout;
    public float aspectRatio = 0.f;
    public final int LAYOUT_FIT_WIDTH = 1;
    public final int LAYOUT_STRETCH = 2;
    public final int LAYOUT_FIT_HEIGHT = 3;

    public IVideoViewOnPreparedListener onPreparedListener = null;
    public IVideoViewOnSeekCompleteListener onSeekCompleteListener = null;
    public IVideoViewOnCompletionListener onCompletionListener = null;
    public IVideoViewOnErrorListener onErrorListener = null;
    public IVideoViewOnInfoListener onInfoListener = null;
    public IVideoSurfaceListener onSurfaceListener = null;

    public LocalTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        setSurfaceTextureListener(this);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Counts only the errors that pass the five-second throttle, and is reset to 0 on each
     * successful prepare.
     */
    public int retryCount = 0;
    public long lastErrorTime = 0;

    /**
     * Nulling the reference makes isInPlaybackState false, so later calls never touch a released
     * player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when neither source is set. Otherwise it releases the old player first, so only
     * one player exists at a time.
     */
    private void openVideo() {
        if (videoFilePath == null && videoUri == null) {
            return;
        }

        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setSurface(new Surface(surfaceTexture));

            // set listeners
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);

            if (videoUri != null) {
                mediaPlayer.reset();
                // The URI wins over a file path; a null or empty path sets no data source at all.
                mediaPlayer.setDataSource(context, videoUri, headers);
            } else if (videoFilePath != null && videoFilePath.length() > 0) {
                mediaPlayer.setDataSource(videoFilePath);
            }

            // PREPARING keeps isInPlaybackState false until onPrepared, so seeks made now are
            // stored rather than sent to the player.
            playState = STATE_PREPARING;

            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();

            // 开始监测缓冲状态
            buffering = true;
            // Because buffering starts as true, the first check that sees the position move
            // reports MEDIA_INFO_BUFFERING_END without a prior START.
            startProgressTracking();
            // Returning here skips the error report below, which is reached only when a caught
            // exception falls through.
            return;
        } catch (IllegalArgumentException IllegalEx) {
            String err = "IllegalArgumentException=" + IllegalEx;
            String msg = "IllegalArgumentException=" + IllegalEx.getMessage();
            IllegalEx.printStackTrace();
        } catch (SecurityException eEx) {
            String err = "SecurityException=" + eEx;
            String msg = "SecurityException=" + eEx.getMessage();
            eEx.printStackTrace();
        } catch (IllegalStateException ISEx) {
            String err = "IllegalStateException=" + ISEx;
            String msg = "IllegalStateException=" + ISEx.getMessage();
            ISEx.printStackTrace();
        } catch (IOException ioEx) {
            String err = "IOException=" + ioEx;
            String msg = "IOException=" + ioEx.getMessage();
            ioEx.printStackTrace();
        } catch (NullPointerException NPE) {
            String err = "NullPointerException=" + NPE;
            String msg = "NullPointerException=" + NPE.getMessage();
            NPE.printStackTrace();
        }

        // Every caught exception reports framework and impl codes 0 through errorListener, subject
        // to its five-second throttle.
        errorListener.onError(mediaPlayer, 0, 0);
    }

    public class PlaybackHandler extends WeakHandler<LocalTextureView> {

        public PlaybackHandler(LocalTextureView owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // If getOwner returns null or context is null, the message is dropped without being
            // rescheduled, which ends the polling loop.
            LocalTextureView videoView = getOwner();
            if (videoView == null || context == null) {
                return;
            }
            switch (msg.what) {
                // Each check schedules the next one, so the loop repeats every
                // CHECK_BUFFERING_INTERVAL until stopProgressTracking removes the pending message.
                case MSG_CHECK_BUFFERING:
                    // 检查缓冲状态
                    videoView.checkBufferingState();
                    // 继续下一次检查
                    handler.sendEmptyMessageDelayed(MSG_CHECK_BUFFERING, CHECK_BUFFERING_INTERVAL);
                    break;
            }
        }
    }

    private static final int MSG_CHECK_BUFFERING = 30001; // handler 消息常量
    private static final long CHECK_BUFFERING_INTERVAL = 1000; // 检查间隔 1s
    private static final long BUFFERING_THRESHOLD = 2000; // 播放位置不变的时间阈值 2s

    // 缓冲状态变量
    public boolean buffering = false;
    public boolean progressTracking = false; // 是否正在跟踪播放进度
    public long trackingStartTime = 0; // 开始跟踪的时间
    public long lastPosition = 0;

    // handler 用于定期检测缓冲状态
    public PlaybackHandler handler = new PlaybackHandler(this);

    // 检查缓冲状态
    private void checkBufferingState() {
        // The threshold is measured from trackingStartTime, not from the last position change. For
        // example, with tracking started at 0 s, the check at 1 s never signals a stall, but from
        // 3 s on a single check that sees the same position as the previous one (3000 - 0 > 2000)
        // fires BUFFERING_START. Any later movement fires BUFFERING_END.
        long currentTime = System.currentTimeMillis();

        if (trackingStartTime > 0 && isInPlaybackState()) {
            long currentPosition = getCurrentPosition();

            // 检测是否发生缓冲：如果播放位置没有变化，且持续了一定时间，则认为是缓冲状态
            if (!buffering && currentPosition == lastPosition &&
                    currentTime - trackingStartTime > BUFFERING_THRESHOLD) {
                // 缓冲开始
                buffering = true;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                }
            } else if (buffering && currentPosition != lastPosition) {
                // 缓冲结束
                buffering = false;
                if (onInfoListener != null) {
                    onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            }

            // 更新最后位置
            lastPosition = currentPosition;
        }
    }

    // 开始跟踪播放进度
    private void startProgressTracking() {
        // The flag stops a second chain of messages from starting, which would double the polling
        // rate.
        if (!progressTracking) {
            progressTracking = true;
            handler.sendEmptyMessageDelayed(MSG_CHECK_BUFFERING, CHECK_BUFFERING_INTERVAL);
        }
        // Each start, even while tracking is already running, restarts the threshold clock and
        // compares the next position against 0.
        trackingStartTime = System.currentTimeMillis();
        lastPosition = 0;
    }

    // 停止跟踪播放进度
    private void stopProgressTracking() {
        // Clearing trackingStartTime makes checkBufferingState skip its work even if a message is
        // still being handled.
        if (progressTracking) {
            progressTracking = false;
            handler.removeMessages(MSG_CHECK_BUFFERING);
        }
        trackingStartTime = 0;
        lastPosition = 0;
    }

    @Override
    public void clearPicture() {

    }

    @Override
    public int getContainerWidth() {
        return containerWidth;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while idle or preparing, so the buffering check reads 0 until prepared.
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        // Once a positive value is cached, the player is not asked again. Outside the playback
        // state, the last cached value is returned.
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
    public float getPlaybackSpeed() {
        return 0;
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
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getmContainerHeight() {
        return containerHeight;
    }

    @Override
    public boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                playState != STATE_IDLE &&
                playState != STATE_PREPARING);
    }

    @Override
    public boolean isPlaying() {
        boolean ret = false;
        try {
            // Any exception from the player is swallowed and reported as not playing.
            ret = (isInPlaybackState() && mediaPlayer.isPlaying());
        } catch (Exception ex) {
        }
        return ret;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Stored for the next openVideo; a player that already exists is moved onto the new
        // surface.
        surfaceTexture = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
        if (onSurfaceListener != null) {
            onSurfaceListener.surfaceCreated();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (onSurfaceListener != null) {
            onSurfaceListener.surfaceDestroy();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (Exception ex) {
            }
        }
        // Tracking stops even when nothing was playing, so no buffering events arrive while
        // paused.
        stopProgressTracking();
    }

    @Override
    public void release() {

    }

    @Override
    public void seekTo(long position) {
        String message = "SurfaceHolder.seekTo : " + position;
        if (isInPlaybackState()) {
            // The long is narrowed to int, so offsets beyond Integer.MAX_VALUE milliseconds (about
            // 24.8 days) wrap around.
            mediaPlayer.seekTo((int) position);
            seekPosition = 0;
        } else {
            // remembered until the player is prepared
            seekPosition = position;
        }
    }

    @Override
    public void setContainerSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
    }

    @Override
    public void setOnCompletionListener(IVideoViewOnCompletionListener l) {
        onCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(IVideoViewOnErrorListener l) {
        onErrorListener = l;
    }

    @Override
    public void setOnInfoListener(IVideoViewOnInfoListener l) {
        onInfoListener = l;
    }

    @Override
    public void setOnPreparedListener(IVideoViewOnPreparedListener l) {
        onPreparedListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    @Override
    public void setOnSurfaceListener(IVideoSurfaceListener l) {
        onSurfaceListener = l;
    }

    @Override
    public void setPlaybackSpeed(float speed) {

    }

    @Override
    public void setVideoFilePath(String filePath) {
        // A seek of 0 means playback starts from the beginning with no pending seek.
        setVideoFilePath(filePath, 0);
    }

    @Override
    public void setVideoFilePath(String filePath, long seekPosition) {
        videoFilePath = filePath;
        this.seekPosition = seekPosition;
        openVideo();
    }

    @Override
    public void setVideoLayout(int layout) {
        setVideoLayout(layout, 0.f);
    }

    @Override
    public void setVideoLayout(int layout, float aspectRatio) {
        // Needs non-zero container and video sizes and attached layout params. For example, a
        // 1080x1920 container with a 1920x1080 video (ratio 1.778) gives FIT_WIDTH 1080x607 and
        // FIT_HEIGHT 3413x1920.
        ViewGroup.LayoutParams lp = getLayoutParams();
        int windowWidth = containerWidth;
        int windowHeight = containerHeight;
        float windowRatio = windowWidth / (float) windowHeight;
        float videoRatio = videoWidth / (float) videoHeight;
        videoLayout = layout;
        // Values of 0.01 or less, including the default 0, fall back to the video's own
        // width-to-height ratio.
        if (aspectRatio > 0.01f) {
            this.aspectRatio = aspectRatio;
        } else {
            this.aspectRatio = videoRatio;
        }
        if (layout == LAYOUT_FIT_HEIGHT) {
            lp.width = (windowRatio > this.aspectRatio) ? windowWidth : (int) (this.aspectRatio * windowHeight);
            lp.height = (windowRatio < this.aspectRatio) ? windowHeight : (int) (windowWidth / this.aspectRatio);
        } else if (layout == LAYOUT_FIT_WIDTH) {
            lp.width = (windowRatio < this.aspectRatio) ? windowWidth : (int) (this.aspectRatio * windowHeight);
            lp.height = (windowRatio > this.aspectRatio) ? windowHeight : (int) (windowWidth / this.aspectRatio);
        } else {
            lp.width = windowWidth;
            lp.height = windowHeight;
        }
        setLayoutParams(lp);
    }

    @Override
    public void setVideoURI(Uri videoURI, Map<String, String> headers) {
        this.setVideoURI(videoURI, headers, 0);
    }

    @Override
    public void setVideoURI(Uri videoURI, Map<String, String> headers, long seekPosition) {
        // The URI and headers stay set until stopPlayback clears them, and the URI takes
        // precedence over any file path.
        videoUri = videoURI;
        this.headers = headers;
        this.seekPosition = seekPosition;
        openVideo();
    }

    @Override
    public void setViewRotation(int rotation) {
        setRotation(rotation);
    }

    @Override
    public void start() {
        // Before onPrepared, this only restarts tracking; onPrepared itself does not call
        // mediaPlayer.start.
        if (isInPlaybackState()) {
            mediaPlayer.start();
        }
        startProgressTracking();
    }

    @Override
    public void stopPlayback() {
        // stopPlayback clears the URI and headers but keeps videoFilePath.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressTracking();
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        videoUri = null;
        headers = null;
        playState = STATE_IDLE;
    }

    /**
     * Setting playState first lets the seekTo below reach the player instead of being stored
     * again.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            playState = STATE_PREPARED;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            duration = mp.getDuration();

            if (seekPosition != 0) {
                seekTo(seekPosition);
            }
            // The pending seek is cleared and the retry counter reset whether or not a seek was
            // made.
            seekPosition = 0;
            retryCount = 0;

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp.getDuration(), mp.getVideoWidth(), mp.getVideoHeight());
            }
        }
    };

    public MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };
    /**
     * Errors within 5000 ms of the last reported one are dropped, and the window is not extended
     * by them. For example, errors at 0 s, 3 s and 6 s report at 0 s and 6 s.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            if ((System.currentTimeMillis() - lastErrorTime) > 5000) {
                if (onErrorListener != null) {
                    onErrorListener.onError(framework_err, impl_err);
                }

                lastErrorTime = System.currentTimeMillis();
                retryCount++;
            }


            // For errors raised by MediaPlayer, returning false means MediaPlayer then calls the
            // completion listener.
            return false;
        }
    };

}
