/*
 * Stand-in for the video view base of the maker's older HQ player library (com.dalsaria.hqplayer,
 * a.HqPlayerVideoView here), which can't be had: a view over the system MediaPlayer on a SurfaceView,
 * with the half/full-screen layouts its subclasses give, the status codes they react to and the
 * UI hooks they fill (12288 playing, 12289 playing with the controls hidden, 16384 paused,
 * 20482 loading, 28672 completed, 32768 failed); a start, a resume and a seek done while playing
 * report 12289, the player itself staying at 12288. hqPlayer is the running player.
 */
package com.dalsaria.hqplayer.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class HqPlayerVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 8192;
    public static final int STATE_PLAYING = 12288;
    public static final int STATE_PLAYING_CLEAR = 12289;
    public static final int STATE_PAUSE = 16384;
    public static final int STATE_SEEK_SHOW = 20482;
    public static final int STATE_COMPLETION = 28672;
    public static final int STATE_ERROR = 32768;

    protected Player hqPlayer;
    private SurfaceView surfaceView;
    private String videoUrl;
    private boolean fullscreen;

    public HqPlayerVideoView(Context context) {
        this(context, null);
    }

    public HqPlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HqPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected abstract int setFullLayout();

    protected abstract int setHalfLayout();

    protected abstract void changeUiToFullscreenPrepare();

    protected abstract void changeUiToHalfScreenPrepare();

    protected abstract void changeUiToFullscreenPlayShow();

    protected abstract void changeUiToHalfScreenPlayShow();

    protected abstract void changeUiToFullscreenPlayClear();

    protected abstract void changeUiToHalfScreenPlayClear();

    protected abstract void changeUiToFullscreenSeekShow();

    protected abstract void changeUiToHalfScreenSeekShow();

    protected abstract void changeUiToFullscreenSeekClear();

    protected abstract void changeUiToHalfScreenSeekClear();

    protected abstract void changeUiToFullscreenPause();

    protected abstract void changeUiToHalfScreenPause();

    /** Called each second while playing, and on buffering updates, with the buffered percentage. */
    protected void updateControllerUi(int bufferPercent) {
    }

    /** Lays out the half-screen layout with the video surface below it. */
    public void init() {
        removeAllViews();
        surfaceView = new SurfaceView(getContext());
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int layout = fullscreen ? setFullLayout() : setHalfLayout();
        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, this, true);
        }
    }

    public void onPlayerStatusChanged(int status) {
        switch (status) {
            case STATE_PREPARING:
                if (fullscreen) changeUiToFullscreenPrepare(); else changeUiToHalfScreenPrepare();
                break;
            case STATE_PLAYING:
                if (fullscreen) changeUiToFullscreenPlayShow(); else changeUiToHalfScreenPlayShow();
                break;
            case STATE_PLAYING_CLEAR:
                if (fullscreen) changeUiToFullscreenPlayClear(); else changeUiToHalfScreenPlayClear();
                break;
            case STATE_SEEK_SHOW:
                if (fullscreen) changeUiToFullscreenSeekShow(); else changeUiToHalfScreenSeekShow();
                break;
            case STATE_PAUSE:
                if (fullscreen) changeUiToFullscreenPause(); else changeUiToHalfScreenPause();
                break;
            default:
                break;
        }
    }

    public void onScreenTouchUp() {
    }

    /** Seeks to where the view's own controls point; views with a seek bar give it. */
    public void seekTo() {
    }

    /** A key step of the view's seek controls began; views with controls act on it. */
    protected void onKeyDown() {
    }

    /** Whether the running player is in status. */
    public boolean isBasePlayerStatus(int status) {
        return hqPlayer != null && hqPlayer.getStatus() == status;
    }

    public Surface getSurface() {
        return surfaceView == null ? null : surfaceView.getHolder().getSurface();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getDuration() {
        return hqPlayer == null ? -1 : hqPlayer.getDuration();
    }

    /** Makes a player for url and starts it once prepared. */
    public void attachPlayerAndPlay(String url) {
        stopVideo();
        videoUrl = url;
        if (url == null || url.isEmpty()) {
            return;
        }
        hqPlayer = new Player();
        try {
            hqPlayer.setDataSource(url);
        } catch (java.io.IOException e) {
            onPlayerStatusChanged(STATE_ERROR);
            return;
        }
        hqPlayer.setSurface(getSurface());
        hqPlayer.prepare();
    }

    public boolean isPaused() {
        return hqPlayer != null && hqPlayer.getStatus() == STATE_PAUSE;
    }

    public void pauseVideo() {
        if (hqPlayer != null) {
            hqPlayer.pause();
        }
    }

    public void resumeVideo(String url) {
        if (hqPlayer != null && url != null && url.equals(videoUrl)) {
            hqPlayer.resume();
        } else {
            attachPlayerAndPlay(url);
        }
    }

    public void stopVideo() {
        if (hqPlayer != null) {
            hqPlayer.reset();
            hqPlayer = null;
            onPlayerStatusChanged(STATE_IDLE);
        }
    }

    public void seekTo(long positionMs) {
        if (hqPlayer != null) {
            hqPlayer.seekTo(positionMs);
        }
    }

    /** A click on the view itself: pause or go on. */
    public void onClickSelf() {
        if (hqPlayer == null) {
            attachPlayerAndPlay(videoUrl);
        } else if (hqPlayer.isPlaying()) {
            pauseVideo();
        } else {
            hqPlayer.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopVideo();
        super.onDetachedFromWindow();
    }

    /** The running player, over the system MediaPlayer; status changes go to the view. */
    public class Player {
        private MediaPlayer mediaPlayer = new MediaPlayer();
        private String source;
        private int status = STATE_IDLE;
        private int bufferPercent;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    updateControllerUi(bufferPercent);
                    postDelayed(this, 1000);
                }
            }
        };

        private void status(int s) {
            // hidden controls (12289) are the view's; the player itself plays on (12288)
            status = s == STATE_PLAYING_CLEAR ? STATE_PLAYING : s;
            post(() -> onPlayerStatusChanged(s));
            if (s == STATE_PLAYING || s == STATE_PLAYING_CLEAR) {
                removeCallbacks(tick);
                postDelayed(tick, 1000);
            }
        }

        public int getStatus() {
            return status;
        }

        public String getSource() {
            return source;
        }

        public void setDataSource(String path) throws java.io.IOException {
            source = path;
            try {
                mediaPlayer.setDataSource(path);
            } catch (IllegalArgumentException | IllegalStateException e) {
                throw new java.io.IOException(e);
            }
        }

        public void setSurface(Surface surface) {
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        public void prepare() {
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                status(STATE_PLAYING);
                status(STATE_PLAYING_CLEAR);
            });
            mediaPlayer.setOnCompletionListener(mp -> status(STATE_COMPLETION));
            mediaPlayer.setOnSeekCompleteListener(mp -> {
                if (status == STATE_PLAYING) {
                    status(STATE_PLAYING_CLEAR);
                }
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    status(STATE_SEEK_SHOW);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    status(STATE_PLAYING_CLEAR);
                }
                return false;
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                status(STATE_ERROR);
                return true;
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> updateControllerUi(bufferPercent = percent));
            status(STATE_PREPARING);
            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                status(STATE_ERROR);
            }
        }

        public void reset() {
            removeCallbacks(tick);
            mediaPlayer.reset();
            status = STATE_IDLE;
        }

        public boolean isPlaying() {
            return (status == STATE_PLAYING || status == STATE_PLAYING_CLEAR) && mediaPlayer.isPlaying();
        }

        public long getCurrentPosition() {
            return status == STATE_IDLE || status == STATE_ERROR ? 0 : mediaPlayer.getCurrentPosition();
        }

        public long getDuration() {
            return status == STATE_IDLE || status == STATE_ERROR ? -1 : mediaPlayer.getDuration();
        }

        public void seekTo(long positionMs) {
            if (status == STATE_PLAYING || status == STATE_PLAYING_CLEAR || status == STATE_PAUSE) {
                mediaPlayer.seekTo((int) positionMs);
            }
        }

        void pause() {
            if (status == STATE_PLAYING || status == STATE_PLAYING_CLEAR) {
                mediaPlayer.pause();
                status(STATE_PAUSE);
            }
        }

        void resume() {
            if (status == STATE_PAUSE) {
                mediaPlayer.start();
                status(STATE_PLAYING);
                status(STATE_PLAYING_CLEAR);
            }
        }
    }
}
