package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.player.Player;
import media.player.SeekParameters;

/**
 * ExoPlayer 2 stand-in: ExoPlayer is not served by any registry; this is a small working
 * replacement with only the members xplayer's XPlayerImp calls (some under its build's obfuscated
 * names). It hands the playing on to android.media.MediaPlayer: prepare opens the source's first
 * media (buffering), the MediaPlayer's prepared is ready (and starts when play-when-ready), its
 * completion is ended, its errors go to the listeners as ExoPlaybackExceptions.
 */
public class SimpleExoPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final List<EventLogger> loggers = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;
    private int state = Player.STATE_IDLE;
    private int bufferedPercent;

    SimpleExoPlayer(Context context) {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setState(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(what, "media player error " + what + "/" + extra));
            }
            return true;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) {
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener listener : videoListeners) {
                    listener.onRenderedFirstFrame();
                }
            }
            return false;
        });
    }

    private void setState(int newState) {
        state = newState;
        for (EventLogger logger : loggers) {
            logger.onPlayerStateChanged(playWhenReady, state);
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addAnalyticsListener(EventLogger logger) {
        loggers.add(logger);
    }

    /** Opens the source's first media. */
    public void prepare(MediaSource source) {
        try {
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(source.getUri().toString());
            mediaPlayer.setLooping(source.isLooping());
            setState(Player.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(MediaPlayer.MEDIA_ERROR_UNKNOWN, e.toString()));
            }
        }
    }

    /** Plays, or pauses, once ready (setPlayWhenReady). */
    public void b(boolean play) {
        playWhenReady = play;
        if (prepared) {
            if (play) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            setState(state);
        }
    }

    /** getPlayWhenReady. */
    public boolean m() {
        return playWhenReady;
    }

    /** stop: back to idle. */
    public void i() {
        if (prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
        setState(Player.STATE_IDLE);
    }

    /** release. */
    public void o() {
        prepared = false;
        mediaPlayer.release();
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** getDuration (ms). */
    public long l() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** getBufferedPosition (ms): the part of the media the MediaPlayer reports buffered. */
    public long k() {
        return Math.max(getCurrentPosition(), l() * bufferedPercent / 100);
    }

    /** getTotalBufferedDuration (ms): buffered ahead of the position. */
    public long a() {
        return k() - getCurrentPosition();
    }

    /** setVideoScalingMode: 1 fit, 2 fit with cropping (the MediaPlayer's own modes). */
    public void a(int mode) {
        if (prepared) {
            mediaPlayer.setVideoScalingMode(mode);
        }
    }

    /** The time the first key frame was decoded; the MediaPlayer doesn't tell it (-1). */
    public long getFirstIDRTs() {
        return -1;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        if (prepared) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
        }
    }

    public void setSeekParameters(SeekParameters seekParameters) {
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        setVideoSurfaceHolder(surfaceView.getHolder());
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setVideoTextureView(TextureView textureView) {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        setVideoSurface(texture != null ? new Surface(texture) : null);
    }

    public void setVideoSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }
}
