package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
 * thread. No picture is decoded.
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
                    positionListener.onPositionUpdate(System.currentTimeMillis() - startedAt);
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
                final int code = open(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url == null || !url.equals(path)) {
                            return; // another stream was set meanwhile, or playback was stopped
                        }
                        if (code / 100 == 2) {
                            playing = true;
                            startedAt = System.currentTimeMillis();
                            pausedAt = -1;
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

    /** The stream's HTTP status, or -1 when it can't be opened. */
    private static int open(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (IOException | ClassCastException e) {
            return -1;
        }
    }

    // ---- the old short-video screen's members (h9-oldshort): positions in seconds; the stand-in
    // decodes nothing, so it knows no length (0) and never completes ----
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private long pausedAt = -1;

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public int getDuration() {
        return 0;
    }

    /** Seconds played since the stream started (pauses left out). */
    public int getCurrentPosition() {
        if (path == null || startedAt == 0) {
            return 0;
        }
        return (int) (((pausedAt >= 0 ? pausedAt : System.currentTimeMillis()) - startedAt) / 1000);
    }

    public void pause() {
        if (playing) {
            playing = false;
            pausedAt = System.currentTimeMillis();
            main.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (!playing && path != null && pausedAt >= 0) {
            startedAt += System.currentTimeMillis() - pausedAt;
            pausedAt = -1;
            playing = true;
            main.post(tick);
        }
    }

    public void seekTo(int seconds) {
        startedAt = (pausedAt >= 0 ? pausedAt : System.currentTimeMillis()) - seconds * 1000L;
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
    // ---- end h9-oldshort ----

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
