package com.dalsaria.animplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import anim.player.core.Player;
import app.sdk.anim.VideoConfig;
import app.sdk.anim.listener.AnimListener;

import java.io.File;

/**
 * Plays an animation file on a surface through the core Player, the given number of times, and
 * tells the AnimListener what happens. Frames are drawn as the file has them (no alpha mixing).
 */
public class AnimPlayer {

    private final Player player = new Player();
    private AnimListener listener;
    private Surface surface;
    private int loop = 1;
    private int played;
    private boolean running;
    private VideoConfig config;

    public AnimPlayer() {
        MediaPlayer mp = player.getMediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer media) {
                player.setReady(true);
                config = new VideoConfig(media.getVideoWidth(), media.getVideoHeight(), media.getDuration());
                if (listener != null && !listener.onVideoConfigReady(config)) {
                    running = false;
                    return;
                }
                media.start();
                if (listener != null) {
                    listener.onVideoStart();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer media) {
                played++;
                if (running && played < loop) {
                    media.seekTo(0);
                    media.start();
                    return;
                }
                running = false;
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer media, int what, int extra) {
                running = false;
                if (listener != null) {
                    listener.onFailed(what, "media error " + what + "/" + extra);
                }
                return true;
            }
        });
    }

    public Player getPlayer() {
        return player;
    }

    public void setAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        player.setSurface(surface);
    }

    public void setLoop(int loop) {
        this.loop = Math.max(1, loop);
    }

    public boolean isRunning() {
        return running;
    }

    public VideoConfig getConfig() {
        return config;
    }

    public void startPlay(File file) {
        MediaPlayer mp = player.getMediaPlayer();
        try {
            mp.reset();
            player.setReady(false);
            played = 0;
            running = true;
            mp.setDataSource(file.getAbsolutePath());
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            running = false;
            if (listener != null) {
                listener.onFailed(-1, String.valueOf(e));
            }
        }
    }

    public void stopPlay() {
        if (running) {
            running = false;
            try {
                player.getMediaPlayer().stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
        }
    }

    public void release() {
        running = false;
        player.setReady(false);
        player.getMediaPlayer().release();
        if (listener != null) {
            listener.onVideoDestroy();
        }
    }
}
