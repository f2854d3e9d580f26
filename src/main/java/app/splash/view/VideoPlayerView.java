/*
 * Plays a video file on a SurfaceView child through a MediaPlayer and tracks progress in an int
 * state: 1 while preparing, 2 prepared, 3 started, 7 completed, -1 after an error and 0 with no
 * player held. Playback needs both a path from setVideoPath and a live surface from
 * surfaceCreated, and whichever comes last makes openVideo build a fresh player and prepare it
 * asynchronously. The player sees only the private listeners, which update state and then forward
 * to the listeners set from outside, so those can be registered any time before the callbacks
 * fire. Destroying the surface frees the player but keeps the path, so a new surface opens the
 * video again.
 */
package app.splash.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

/**
 * 视频播放
 */
public class VideoPlayerView extends RelativeLayout implements SurfaceHolder.Callback {
    public static final String TAG = VideoPlayerView.class.getSimpleName();
    public MediaPlayer mediaPlayer = null;
    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    /**
     * Starts at 0, the same as after release.
     */
    public int state;
    public SurfaceHolder surfaceHolder;
    public String videoPath;

    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    public final void init(Context context) {
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The holder's callbacks arrive later, so surfaceHolder stays null until surfaceCreated.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
    }

    /**
     * Prepares the player once both the path and the surface are there; the prepared listener
     * starts it.
     */
    public final void openVideo() {
        if (videoPath == null || surfaceHolder == null) return;
        // Frees any earlier player so a second open does not leave two players.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            // Set before prepareAsync so isInPlaybackState rejects calls until onPrepared moves it
            // to 2.
            state = 1;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing setup goes through the same path as a player error: state becomes -1 and
            // the outside listener is told.
            onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        // Only states 2, 3 and 7 start directly; otherwise the video is reopened, and playing it
        // then needs another start, such as from the prepared listener.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            state = 3;
        } else {
            openVideo();
        }
    }

    /**
     * Stops playback; with clearPath the path is forgotten, so a new surface does not replay it.
     */
    public void stop(boolean clearPath) {
        release();
        if (clearPath) videoPath = null;
    }

    public boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                state != -1 &&
                state != 0 &&
                state != 1);
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            // Positions are not read from a player that is idle, preparing or in error; those
            // cases report 0.
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            // State returns to 0 only when a player existed; with none, an error state of -1
            // stays.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            state = 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // When both sizes are exact, the size is taken as given.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        release();
    }

    /**
     * Assigned during instance initialization, before the constructor bodies call init, so they
     * exist before any player is built.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener()  {
        @Override
        public void onPrepared(MediaPlayer mp) {
            state = 2;
            if (preparedListener != null) {
                // Passes the held player field rather than the callback argument.
                preparedListener.onPrepared(mediaPlayer);
            }
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = 7;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "Error: " + what + "," + extra);

            state = -1;
            if (errorListener != null) {
                if (errorListener.onError(mediaPlayer, what, extra)) {
                }
            }

            // Returning true marks the error as handled, so MediaPlayer does not follow it with an
            // onCompletion call; the outside listener's result does not change this.
            return true;
        }
    };
}
