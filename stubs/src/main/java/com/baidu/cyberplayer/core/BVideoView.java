package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Baidu cyberplayer SDK's video view (a vendor player no registry serves): the
 * members the old screens call. {@code start()} opens the URL given to {@code setVideoPath} on a
 * thread of its own; a stream that answers 2xx is prepared and then plays (position updates every
 * second), anything else is reported to the error listener. Listeners are called on the main
 * thread. No picture is decoded; a stream that names its length (header X-Content-Duration,
 * seconds) completes when it has played that long.
 */
public class BVideoView extends View {
    private static String accessKey;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnPositionUpdateListener positionListener;
    private volatile String path;
    private volatile boolean playing;
    private int logLevel;
    private int decodeMode;
    private boolean cacheInfo;
    private long startedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                if (positionListener != null) {
                    positionListener.onPositionUpdate(SystemClock.uptimeMillis() - startedAt);
                }
                if (duration > 0 && getCurrentPosition() >= duration) {
                    playing = false;
                    if (completionListener != null) {
                        completionListener.onCompletion();
                    }
                    return;
                }
                main.postDelayed(this, 1000L);
            }
        }
    };

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAK(String ak) {
        accessKey = ak;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void showCacheInfo(boolean show) {
        cacheInfo = show;
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPositionUpdateListener(OnPositionUpdateListener listener) {
        positionListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Opens the stream and reports prepared (then plays) or an error. */
    public void start() {
        final String url = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int[] length = new int[1];
                final int code = open(url, length);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url == null || !url.equals(path)) {
                            return; // another stream was set meanwhile, or playback was stopped
                        }
                        if (code / 100 == 2) {
                            playing = true;
                            startedAt = SystemClock.uptimeMillis();
                            pausedAt = -1;
                            duration = length[0];
                            if (preparedListener != null) {
                                preparedListener.onPrepared();
                            }
                            main.post(tick);
                        } else if (errorListener != null) {
                            errorListener.onError(1, code);
                        }
                    }
                });
            }
        }, "BVideoView").start();
    }

    public void stopPlayback() {
        playing = false;
        path = null;
        main.removeCallbacks(tick);
    }

    /** The stream's HTTP status, or -1 when it can't be opened; its length (seconds, 0 unknown) into {@code length}. */
    private static int open(String url, int[] length) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            length[0] = connection.getHeaderFieldInt("X-Content-Duration", 0);
            connection.disconnect();
            return code;
        } catch (IOException | ClassCastException e) {
            return -1;
        }
    }

    // ---- the old short-video screen's members: positions and length in seconds, on
    // the clock that the main thread's messages keep (SystemClock.uptimeMillis) ----
    private volatile int duration;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private long pausedAt = -1;

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /** The stream's length in seconds, 0 while unknown. */
    public int getDuration() {
        return duration;
    }

    /** Seconds played since the stream started (pauses left out). */
    public int getCurrentPosition() {
        if (path == null || startedAt == 0) {
            return 0;
        }
        return (int) (((pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - startedAt) / 1000);
    }

    public void pause() {
        if (playing) {
            playing = false;
            pausedAt = SystemClock.uptimeMillis();
            main.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (!playing && path != null && pausedAt >= 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            playing = true;
            main.post(tick);
        }
    }

    public void seekTo(int seconds) {
        startedAt = (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - seconds * 1000L;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }
    // ---- end of the old short-video screen's members ----

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnPositionUpdateListener {
        boolean onPositionUpdate(long position);
    }
}
