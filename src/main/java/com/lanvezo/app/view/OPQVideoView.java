/*
 * A SurfaceView that plays video through an OPQMediaPlayer and exposes it through the IVideoView
 * interface. Setting a URI builds a new player on the view's surface holder and prepares it
 * asynchronously. The player's prepared, completion, error and info callbacks reach this class
 * through wrapper listeners, which relay them to the IVideoView listeners the caller registered. A
 * seek requested before the player is ready is parked in seekPosition and applied once preparation
 * finishes. Surface callbacks attach and detach the player's output, setVideoLayout sizes the view
 * inside the size given to setContainerSize, and release clears the holder so later setVideoURI
 * calls return without opening a player.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvezo.app.media.OPQMedia.player.OPQMediaPlayer;

import java.util.Map;

public class OPQVideoView extends SurfaceView implements IVideoView {
    public final String tag = "OPQVideoView";
    public Context context;
    public Map<String, String> headers;
    public OPQMediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public int videoWidth;
    public int videoHeight;
    /**
     * Read by setVideoLayout: 1 fits the video inside the container, 3 crops it to cover the
     * container, and any other value stretches it to the container size.
     */
    public int videoLayout = 1;
    /**
     * Zero until setVideoLayout runs in a playback state; after that it holds either the caller's
     * ratio or the video's own width/height ratio.
     */
    public float aspectRatio = 0;
    public int containerWidth;
    public int containerHeight;
    public Uri videoUri;
    public long duration;
    /**
     * Seek target in milliseconds held while the player is not yet in a playback state; 0 means no
     * pending seek, so a request to seek to 0 is not replayed after preparation.
     */
    public long seekPosition;
    public IVideoViewOnPreparedListener onPreparedListener = null;
    public IVideoViewOnSeekCompleteListener onSeekCompleteListener = null;
    public IVideoViewOnCompletionListener onCompletionListener = null;
    public IVideoViewOnErrorListener onErrorListener = null;
    public IVideoViewOnInfoListener onInfoListener = null;
    public IVideoSurfaceListener surfaceListener = null;
    public String videoPath;
    public long pendingStart = 0;
    public boolean initialized = false;
    public MessageHandler handler = new MessageHandler(this);

    public OPQVideoView(Context context) {
        super(context);
        init(context);
    }

    public OPQVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Reassigning surfaceCallback here only changes this field; the holder keeps the callback
     * object that init registered.
     */
    private void clearListeners() {
        onPreparedListener = null;
        onSeekCompleteListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        surfaceListener = null;
        surfaceCallback = null;
    }

    /**
     * Builds a fresh player for the current source and starts asynchronous preparation; it returns
     * without doing anything when there is no source or no surface holder.
     */
    private void openVideo(long pauseTime) {
        if (((videoPath == null && videoUri == null) || surfaceHolder == null)) return;

        // Frees the previous player first, so a second setVideoURI call does not leave the old
        // player attached to this surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new OPQMediaPlayer(context.getApplicationContext());

            if (surfaceHolder != null) {
                mediaPlayer.setSurface(surfaceHolder.getSurface());
            }
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setVideoSource(videoUri.toString());
            // pauseTime is passed on unchanged; the two-argument setVideoURI passes 0.
            mediaPlayer.prepareAsync(pauseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * surfaceCallback is already assigned here, because field initializers run after super() and
     * before the rest of the constructor body.
     */
    private void init(Context context){
        this.context = context;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    public OPQMediaPlayer.OnPreparedListener preparedListener = new OPQMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(long duration2, int width, int height) {
            videoWidth = width;
            videoHeight = height;
            duration = duration2;
            // For example, seekTo(5000) before preparation stores 5000; this callback then seeks
            // to 5000 and clears the pending value so it is not applied again.
            if (seekPosition != 0) {
                seekTo(seekPosition);
            }
            seekPosition = 0;
            // The screen is kept on from preparation onward; pause, stopPlayback and info code 700
            // turn this off again.
            setKeepScreenOn(true);

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(duration, width, height);
            }
        }
    };

    public OPQMediaPlayer.OnCompletionListener completionListener = new OPQMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }

    };

    public OPQMediaPlayer.OnErrorListener errorListener = new OPQMediaPlayer.OnErrorListener() {
        @Override
        public void onError(int error, int extra) {
            if (onErrorListener != null) {
                onErrorListener.onError(error, extra);
            }
        }

    };

    public OPQMediaPlayer.OnInfoListener infoListener = new OPQMediaPlayer.OnInfoListener() {
        @Override
        public void onInfo(int info, int extra) {
            // Translates the player's info codes into the codes reported to the view's listeners
            switch (info) {
                // Code 700 reaches the listener as 701 and lets the screen sleep, while 701
                // reaches it as 702 and keeps the screen on. Any code not handled below is
                // dropped.
                case 700:
                    if (OPQVideoView.this.onInfoListener != null) {
                        OPQVideoView.this.onInfoListener.onInfo(701, 0);
                    }

                    OPQVideoView.this.setKeepScreenOn(false);
                    break;
                case 701:
                    if (OPQVideoView.this.onInfoListener != null) {
                        OPQVideoView.this.onInfoListener.onInfo(702, 0);
                    }
                    OPQVideoView.this.setKeepScreenOn(true);
                    break;
                // Code 703 is not passed to onInfoListener; it is reported only as a seek
                // completion.
                case 703:
                    if (OPQVideoView.this.onSeekCompleteListener != null) {
                        OPQVideoView.this.onSeekCompleteListener.onSeekComplete();
                    }
                    break;
            }
        }
    };

    @Override
    public void setViewRotation(int rotation) {

    }

    @Override
    public void clearPicture() {

    }


    @Override
    public void seekTo(long timeMs) {
        if (mediaPlayer != null && isInPlaybackState()) {
            mediaPlayer.seek(timeMs);
            seekPosition = 0;
        } else {
            seekPosition = timeMs;
        }
    }

    @Override
    public int getContainerWidth() {
        return containerWidth;
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (mediaPlayer != null) {
            position = mediaPlayer.getCurrentPosition();
        }
        return position;
    }

    @Override
    public long getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            }
            if (mediaPlayer != null) {
                duration = mediaPlayer.getDuration();
            }
            return duration;
        } else {
            return duration;
        }
    }

    @Override
    public int getmContainerHeight() {
        return containerHeight;
    }

    @Override
    public float getPlaybackSpeed(){
        return mediaPlayer != null ? mediaPlayer.getPlaybackSpeed() : 0f;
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
    public boolean isInPlaybackState() {
        return (mediaPlayer != null && mediaPlayer.isInPlaybackState());
    }

    @Override
    public boolean isPlaying() {
        if(mediaPlayer == null){
            return false;
        }
        return (isInPlaybackState() && mediaPlayer.isPlaying());
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        setKeepScreenOn(false);
    }

    @Override
    public void release() {
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        surfaceCallback = null;
        // Notified before clearListeners drops the reference, so the surface listener still hears
        // about the teardown.
        if (surfaceListener != null) {
            surfaceListener.surfaceDestroy();
        }
        clearListeners();
        // The player is detached and released before the surface it draws on is released.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceHolder != null) {
            surfaceHolder.getSurface().release();
            surfaceHolder = null;
        }
        context = null;
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public void setContainerSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
    }

    @Override
    public void setOnCompletionListener(IVideoViewOnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnErrorListener(IVideoViewOnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(IVideoViewOnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    @Override
    public void setOnPreparedListener(IVideoViewOnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnSurfaceListener(IVideoSurfaceListener onSurfaceListener) {
        this.surfaceListener = onSurfaceListener;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setVideoFilePath(String videoPath) {
        setVideoFilePath(videoPath, 0L);
    }

    @Override
    public void setVideoFilePath(String videoPath, long pauseTime) {
        this.videoPath = videoPath;
    }

    @Override
    public void setVideoLayout(int layout) {
        setVideoLayout(layout, 0);
    }

    @Override
    public void setVideoLayout(int layout, float aspectRatio) {
        if (mediaPlayer != null && mediaPlayer.isInPlaybackState()) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Needs a nonzero container height from setContainerSize, and a nonzero video height
            // from preparation, for these ratios to be finite.
            float windowRatio = containerWidth / (float) containerHeight;
            float videoRatio = videoWidth / (float) videoHeight;
            videoLayout = layout;
            // Ratios at or below 0.01, including the 0 passed by setVideoLayout(int), fall back to
            // the video's own ratio.
            if (aspectRatio > 0.01f) {
                this.aspectRatio = aspectRatio;
            } else {
                this.aspectRatio = videoRatio;
            }
            if(layout == 3) {//CENTER_CROP
                lp.width = (windowRatio > this.aspectRatio) ? containerWidth : (int) (this.aspectRatio * containerHeight);
                lp.height = (windowRatio < this.aspectRatio) ? containerHeight : (int) (containerWidth / this.aspectRatio);
            }else if (layout != 1) {//FILL_PARENT
                lp.width = containerWidth;
                lp.height = containerHeight;
            } else {//FIT_PARENT
                lp.width = (windowRatio < this.aspectRatio) ? containerWidth : (int) (this.aspectRatio * containerHeight);
                lp.height = (windowRatio > this.aspectRatio) ? containerHeight : (int) (containerWidth / this.aspectRatio);
            }
            setLayoutParams(lp);
            // The surface buffer keeps the video's pixel size, while the layout params above
            // decide how large it is drawn.
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        setVideoURI(uri, headers, 0L);
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers, long pauseTime) {
        this.videoUri = uri;
        this.headers = headers;
        openVideo(pauseTime);
    }

    @Override
    public void start() {
        if (mediaPlayer != null && isInPlaybackState()) {
            mediaPlayer.play();
            setKeepScreenOn(true);
        }
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setKeepScreenOn(false);
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        videoUri = null;
        headers = null;
    }

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(holder.getSurface());
            }
            surfaceHolder = holder;
            if (surfaceListener != null) {
                surfaceListener.surfaceCreated();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (handler != null) {
                handler = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (surfaceListener != null) {
                surfaceListener.surfaceDestroy();
            }
            getHolder().getSurface().release();
        }
    };
    /**
     * Reaches the view through WeakHandler, and skips each message once the owner is gone or
     * release has cleared context.
     */
    public class MessageHandler extends WeakHandler<OPQVideoView> {
        public MessageHandler(OPQVideoView owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            OPQVideoView view = getOwner();
            if (view != null && (context != null)) {
                switch (msg.what) {

                }
            }
        }
    }
}
