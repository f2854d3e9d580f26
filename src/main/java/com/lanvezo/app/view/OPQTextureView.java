/*
 * Shows video from an OPQMediaPlayer on a TextureView and exposes it through IVideoView. A URI set
 * with setVideoURI is opened only when both the source and the SurfaceTexture exist, so playback
 * is started by setVideoURI or by onSurfaceTextureAvailable, whichever comes last. The player's
 * prepared, completion, error and info callbacks fill the video size and duration fields and relay
 * events to the listeners the caller registers. setVideoLayout sizes the view inside the container
 * size given by setContainerSize, using the video size learned on prepare. stopPlayback and
 * release tear the player down, and release also drops the context and every listener.
 */
package com.lanvezo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.app.media.OPQMedia.player.OPQMediaPlayer;

import java.util.Map;

/**
 * Implements SurfaceTextureListener so that the surface callbacks below attach, detach or open the
 * player as the surface comes and goes.
 */
public class OPQTextureView extends TextureView implements IVideoView, TextureView.SurfaceTextureListener {

    public final String logTag = "OPQVideoView";

    //Layout type
    public static final int VIDEO_LAYOUT_ORIGIN = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 3;

    /**
     * Holds one of the VIDEO_LAYOUT constants; any other value makes setVideoLayout fill the whole
     * container.
     */
    public int videoLayout = VIDEO_LAYOUT_ORIGIN;
    /**
     * Ratio last used by setVideoLayout; a requested ratio of 0.01 or less is replaced by the
     * video's own width/height ratio.
     */
    public float aspectRatio = 0.0f;

    public Context context;

    public OPQMediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;

    public String videoFilePath;
    public Uri videoUri;
    public Map<String, String> headers;
    public long duration;

    public int videoWidth;
    public int videoHeight;
    // seek position requested before the player was ready
    public long seekPosition;

    /**
     * Denominators in setVideoLayout's ratio math, so setContainerSize must run with non-zero
     * sizes before a layout is applied.
     */
    public int containerWidth;
    public int containerHeight;

    /**
     * Kept so that a surface arriving after setVideoURI can still open the video at the requested
     * position.
     */
    public long startPosition = 0;

    public boolean started = false;

    public IVideoViewOnPreparedListener onPreparedListener = null;
    public IVideoViewOnSeekCompleteListener onSeekCompleteListener = null;
    public IVideoViewOnCompletionListener onCompletionListener = null;
    public IVideoViewOnErrorListener onErrorListener = null;
    public IVideoViewOnInfoListener onInfoListener = null;

    public IVideoSurfaceListener surfaceListener = null;

    public MessageHandler messageHandler = new MessageHandler(this);

    public OPQTextureView(Context context) {
        super(context);
        attachContext(context);
    }

    public OPQTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachContext(context);
    }

    public void setContainerSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
    }

    /**
     * Only records the path; unlike setVideoURI it does not call openVideo, and startPosition is
     * not stored.
     */
    public void setVideoFilePath(final String filePath, final long startPosition) {
        this.videoFilePath = filePath;
    }

    public void setVideoFilePath(final String filePath) {
        setVideoFilePath(filePath, 0);
    }

    public void setVideoURI(final Uri uri, final Map<String, String> headers) {
        setVideoURI(uri, headers, 0);
    }

    /**
     * Opens at once, but openVideo returns early while no surface exists, and
     * onSurfaceTextureAvailable then retries with the stored startPosition.
     */
    public void setVideoURI(final Uri uri, final Map<String, String> headers, final long startPosition) {
        this.videoUri = uri;
        this.headers = headers;
        this.startPosition = startPosition;
        openVideo(startPosition);
    }

    private void clearListeners() {
        this.onPreparedListener = null;
        this.onSeekCompleteListener = null;
        this.onCompletionListener = null;
        this.onErrorListener = null;
        this.onInfoListener = null;
        this.surfaceListener = null;
    }

    /**
     * Builds a new player on each call and keeps it in mediaPlayer. The player gets the
     * application context, not the view's. Callbacks are attached before prepareAsync so the
     * prepared event reaches preparedCallback. Any exception is only printed.
     */
    private void openVideo(long startPosition) {
        if ((videoFilePath == null && videoUri == null) || surfaceTexture == null) {
            return;
        }

        try {
            mediaPlayer = new OPQMediaPlayer(context.getApplicationContext());
            if (surfaceTexture != null) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
            mediaPlayer.setOnPreparedListener(preparedCallback);
            mediaPlayer.setOnCompletionListener(completionCallback);
            mediaPlayer.setOnErrorListener(errorCallback);
            mediaPlayer.setOnInfoListener(infoCallback);
            // The source string comes from videoUri, so a call with only videoFilePath set throws
            // here and ends in the catch.
            mediaPlayer.setVideoSource(videoUri.toString());
            mediaPlayer.prepareAsync(startPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            this.setKeepScreenOn(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.play();
            this.setKeepScreenOn(true);
        }
    }

    /**
     * Seeks at once only when the player reports playback state, leaving 0 pending. Otherwise the
     * position is kept in seekPosition for onPrepared; for example seekTo(5000) before prepare
     * stores 5000, which preparedCallback then replays.
     */
    @Override
    public void seekTo(long i) {
        if (mediaPlayer != null && isInPlaybackState()) {
            mediaPlayer.seek(i);
            i = 0;
        }
        this.seekPosition = i;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * The player is stopped before release and then nulled, so every other method sees no player
     * and returns its default.
     */
    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        this.setKeepScreenOn(false);

        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        // Clearing the URI keeps a later surface creation from reopening this video through
        // openVideo.
        videoUri = null;
        headers = null;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            String message = "current time : " + mediaPlayer.getCurrentPosition();

            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Caches the first positive duration from the player; outside playback state it returns the
     * cached value, which is the one from onPrepared or 0 after stopPlayback.
     */
    public long getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            }
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }
            return duration;
        }
        return duration;
    }

    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
        }
    }

    public float getPlaybackSpeed() {
        if (mediaPlayer != null) {
            return mediaPlayer.getPlaybackSpeed();
        }
        return 0.f;
    }

    /**
     * Detaching the surface before releasing the player means the player no longer renders into
     * this view's texture when it is freed.
     */
    @Override
    public void release() {
        preparedCallback = null;
        completionCallback = null;
        errorCallback = null;
        infoCallback = null;
        clearListeners();

        context = null;

        if (messageHandler != null) {
            messageHandler = null;
        }
        if (surfaceListener != null) {
            surfaceListener.surfaceDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressLint("HandlerLeak")
    public class MessageHandler extends WeakHandler<OPQTextureView> {
        public MessageHandler(OPQTextureView owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            OPQTextureView videoView = getOwner();
            // context is nulled by release, so messages that arrive after release are dropped
            // here.
            if (videoView == null || context == null) {
                return;
            }
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    @Override
    public void setOnSurfaceListener(final IVideoSurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void setOnPreparedListener(final IVideoViewOnPreparedListener l) {
        this.onPreparedListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(final IVideoViewOnSeekCompleteListener l) {
        this.onSeekCompleteListener = l;
    }

    @Override
    public void setOnCompletionListener(final IVideoViewOnCompletionListener l) {
        this.onCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(final IVideoViewOnErrorListener l) {
        this.onErrorListener = l;
    }

    @Override
    public void setOnInfoListener(final IVideoViewOnInfoListener l) {
        this.onInfoListener = l;
    }

    @Override
    public void setVideoLayout(int layout, float aspectRatio) {
        if (mediaPlayer == null) {
            return;
        }
        // Needs videoWidth and videoHeight from onPrepared; before that textureRatio would divide
        // by zero.
        if (mediaPlayer.isInPlaybackState()) {
            ViewGroup.LayoutParams lyrparams = getLayoutParams();
            float windowRatio = (float)containerWidth / containerHeight;
            float textureRatio = (float)videoWidth / videoHeight;
            videoLayout = layout;
            if (aspectRatio > 0.01f) {
                this.aspectRatio = aspectRatio;
            } else {
                this.aspectRatio = textureRatio;
            }
            switch (layout) {
                case VIDEO_LAYOUT_STRETCH:
                    // Fills the container and overflows in one dimension. Example: container
                    // 1080x1920 (ratio 0.5625), video 1920x1080 (ratio 1.778): width =
                    // (int)(1.778*1920) = 3413, height = 1920.
                    lyrparams.width = (windowRatio > this.aspectRatio ? containerWidth : (int)(this.aspectRatio * containerHeight));
                    lyrparams.height = (windowRatio < this.aspectRatio ? containerHeight : (int)(containerWidth / this.aspectRatio));
                    break;
                case VIDEO_LAYOUT_ORIGIN:
                    // Fits the video inside the container. Same example: windowRatio 0.5625 <
                    // 1.778 gives width 1080, and height = (int)(1080/1.778) = 607.
                    lyrparams.width = (windowRatio < this.aspectRatio ? containerWidth : (int)(this.aspectRatio * containerHeight));
                    lyrparams.height = (windowRatio > this.aspectRatio ? containerHeight : (int)(containerWidth / this.aspectRatio));
                    break;
                default:
                    lyrparams.width = containerWidth; // match parent
                    lyrparams.height = containerHeight; //match parent
                    break;
            }
            setLayoutParams(lyrparams);
        }

    }

    @Override
    public void setVideoLayout(int layout) {
        setVideoLayout(layout, 0.0f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isInPlaybackState() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isInPlaybackState();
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
    public void setViewRotation(int angle) {
    }

    @Override
    public void clearPicture() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Stored so openVideo can run; openVideo returns without opening anything while this is
        // null, so a source set before the surface is opened here.
        surfaceTexture = surface;
        // A player that already exists, for example one kept through a surface destroy, only gets
        // the new surface; otherwise the pending source is opened now.
        if(mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        } else {
            openVideo(startPosition);
        }
        if(surfaceListener != null) {
            surfaceListener.surfaceCreated();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(mediaPlayer != null) {
            // Detaches the player from the surface that is going away but keeps the player, so
            // onSurfaceTextureAvailable can reattach it.
            mediaPlayer.setSurface(null);
        }
        if(surfaceListener != null) {
            surfaceListener.surfaceDestroy();
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public OPQMediaPlayer.OnPreparedListener preparedCallback = new OPQMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final long duration, final int width, final int height) {
            videoWidth = width;
            videoHeight = height;
            OPQTextureView.this.duration = duration;

            // A seek requested before prepare is replayed here; seekTo stores it again if the
            // player is not yet in playback state, and the pending value is then set to 0 either
            // way.
            long seekPos = seekPosition;
            if (seekPos != 0) {
                OPQTextureView.this.seekTo(seekPos);
            }
            seekPosition = 0;
            // The screen stays on from prepare onward; pause, stopPlayback and buffering start
            // turn it off again.
            OPQTextureView.this.setKeepScreenOn(true);

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(duration, width, height);
            }
        }
    };

    public OPQMediaPlayer.OnCompletionListener completionCallback = new OPQMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public OPQMediaPlayer.OnErrorListener errorCallback = new OPQMediaPlayer.OnErrorListener() {
        @Override
        public void onError(final int frameworkErr, final int implErr) {
            if (onErrorListener != null) {
                onErrorListener.onError(frameworkErr, implErr);
            }
        }
    };

    public OPQMediaPlayer.OnInfoListener infoCallback = new OPQMediaPlayer.OnInfoListener() {
        @Override
        public void onInfo(final int arg1, final int arg2) {
            // The player's codes are renumbered for onInfoListener: 700 (buffering start) goes out
            // as 701 and 701 (buffering end) as 702. 703 goes to onSeekCompleteListener, and every
            // other code is ignored.
            switch (arg1) {
                case 700: // buffering start
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(701, 0);
                    }
                    OPQTextureView.this.setKeepScreenOn(false);
                    break;
                case 701: // buffering end
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(702, 0);
                    }
                    OPQTextureView.this.setKeepScreenOn(true);
                    break;
                case 703: // seek complete
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
