package com.ixraren.ottplayer.agent;

import android.view.SurfaceView;

import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.videoview.PptvMediaPlayer;
import com.ixraren.ottplayer.videoview.playerinstance.PPTVPlayerImp;
import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.IResizeModeView;
import com.ixraren.protocols.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller's hand on the player. With a player given to setPlayer it drives that one; with
 * none it plays through the built PPTV player (PPTVPlayerImp) on the player view's surface and
 * reports that player's statuses in the newer engine's numbers: 3 preparing, 4 prepared, 5
 * started, 7 paused, 6 stopped, 8 completed, 2 error.
 */
public class PlayerAgentImp {
    public final String tag;
    /** The engine kind the app chose; 1 plays with the selectable engines. */
    public int playerType;
    public IPlayer<MediaPlayInfo> player;
    public PPTVPlayerImp pptvPlayer;
    public SurfaceView surfaceView;
    public MediaPlayInfo currentInfo;
    public BaseStatusListener statusListener;
    public final List<MediaPlayInfo> pendingPrograms = new ArrayList<>();
    private int engIndex = -1;

    public PlayerAgentImp(String tag) {
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    public void setPlayer(IPlayer player) {
        this.player = player;
    }

    /** Plays the builder's media on the view with the listener (the ad or the main publisher). */
    public void mediaPlay(AbstractDataBuilder builder, IResizeModeView view, final BaseStatusListener listener) {
        final MediaPlayInfo info = builder.mInfo;
        currentInfo = info;
        statusListener = listener;
        LogUtils.d("PLAYER--", "[PlayerAgentImp:" + tag + "][mediaPlay][" + info + "]");
        if (player != null) {
            player.setListener(listener);
            if (view != null) {
                player.bindSurfaceView(view);
            }
            // no P2P engine serves the stream: no passageway
            player.play(info, null);
            return;
        }
        if (view != null && view.getView() instanceof SurfaceView && view.getView() != surfaceView) {
            releasePptvPlayer();
            surfaceView = (SurfaceView) view.getView();
        }
        if (surfaceView == null) {
            LogUtils.e("PLAYER--", "[PlayerAgentImp:" + tag + "][mediaPlay][no player view to play on]");
            return;
        }
        if (pptvPlayer == null) {
            pptvPlayer = new PPTVPlayerImp(surfaceView.getContext(), surfaceView.getHolder());
            pptvPlayer.init(surfaceView.getContext(), AppConfig.config.callback, AppConfig.config.engIndex);
        }
        if (engIndex != -1) {
            info.engIndex = engIndex;
        }
        // the built player reads the older int start position
        ((com.ixraren.playerservice.iplayer.MediaPlayInfo) info).startPos = info.startPos.getValue() > 0 ? info.startPos.getValue() : 0;
        info.lis = new com.ixraren.playerservice.iplayer.BaseStatusListener() {
            @Override
            public void onStatus(int status, com.ixraren.playerservice.iplayer.MediaPlayInfo played) {
                int newStatus = toEngineStatus(status);
                info.status = newStatus;
                info.currentPos = played.currentPos;
                info.duration = played.duration;
                info.engPos = played.currentPos;
                listener.onStatus(newStatus, info);
            }

            @Override
            public void onEvent(int event, com.ixraren.playerservice.iplayer.MediaPlayInfo played) {
                listener.onEvent(event, info);
            }
        };
        pptvPlayer.play(info);
    }

    /** The built player's statuses in the newer engine's numbers. */
    static int toEngineStatus(int pptvStatus) {
        switch (pptvStatus) {
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            default:
                return pptvStatus;
        }
    }

    public int getCurrentStatus() {
        if (player != null) {
            return player.getCurrentStatus();
        }
        // the status that the play's publisher gave its info (an ad's statuses are shifted by 100)
        return pptvPlayer != null && currentInfo != null ? currentInfo.status : 0;
    }

    public void seekTo(int msec, int seekType) {
        if (player != null) {
            player.seekTo(msec, seekType);
        } else if (pptvPlayer != null) {
            pptvPlayer.seekTo(msec);
        }
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return pptvPlayer != null ? pptvPlayer.getDuration() : 0;
    }

    public int getPosition() {
        if (player != null) {
            return player.getPosition();
        }
        return pptvPlayer != null ? pptvPlayer.getPostion() : 0;
    }

    public int getSpeed() {
        if (player != null) {
            return player.getSpeed();
        }
        return pptvPlayer != null ? pptvPlayer.getSpeed() : 0;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        } else if (pptvPlayer != null) {
            pptvPlayer.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        } else if (pptvPlayer != null) {
            pptvPlayer.resume();
        }
    }

    public void stop(IPlayer.StopType stopType) {
        if (player != null) {
            player.stop(stopType);
        } else if (pptvPlayer != null) {
            pptvPlayer.stop();
        }
    }

    public void remove(IPlayer.StopType stopType) {
        if (player != null) {
            player.remove(stopType);
        } else if (pptvPlayer != null) {
            pptvPlayer.remove(true);
        }
    }

    public void removeImmediately(IPlayer.StopType stopType) {
        if (player != null) {
            player.remove(stopType);
        } else if (pptvPlayer != null) {
            pptvPlayer.removeImmediately(true);
        }
    }

    public void destroy() {
        if (player != null) {
            player.release();
            player.destroy();
        }
        releasePptvPlayer();
        pendingPrograms.clear();
    }

    private void releasePptvPlayer() {
        if (pptvPlayer != null) {
            pptvPlayer.release();
            pptvPlayer.destroy();
            pptvPlayer = null;
        }
    }

    public String[] getEngineNames() {
        if (player != null) {
            return player.getEngineNames();
        }
        return PptvMediaPlayer.getEngineList();
    }

    public void setEngine(int engIndex) {
        this.engIndex = engIndex;
        if (player != null) {
            player.setEngine(engIndex);
            return;
        }
        String[] engines = PptvMediaPlayer.getEngineList();
        if (pptvPlayer != null && engines != null && engIndex >= 0 && engIndex < engines.length) {
            pptvPlayer.setEngine(engines[engIndex]);
        }
    }

    public void changeFt(IPlayer.Definition definition) {
        if (player != null) {
            player.changeFt(definition);
        } else if (pptvPlayer != null) {
            pptvPlayer.changeFt(definition.ordinal());
        }
    }

    /** The scales the player offers, by name. */
    public List<String> getScaleList() {
        List<String> names = new ArrayList<>();
        for (com.ixraren.playerservice.iplayer.IPlayer.Scale scale : com.ixraren.playerservice.iplayer.IPlayer.Scale.values()) {
            names.add(scale.name());
        }
        return names;
    }

    public void changeScale(String scaleType) {
        if (player != null) {
            player.setVideoScaleMode(getScaleList().indexOf(scaleType));
        } else if (pptvPlayer != null) {
            pptvPlayer.changeScale(com.ixraren.playerservice.iplayer.IPlayer.Scale.valueOf(scaleType));
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public boolean setPlaybackParameters(float speed, float pitch) {
        return player != null && player.setPlaybackParameters(speed, pitch);
    }

    /** The next program, prepared ahead by the player that plays a list. */
    public void addNextProgram(MediaPlayInfo info) {
        if (info != null && !pendingPrograms.contains(info)) {
            pendingPrograms.add(info);
        }
    }

    public void removePendingProgram(MediaPlayInfo info) {
        pendingPrograms.remove(info);
    }

    /** A signal to the player; 8 ends the play as completed (a trial's or the titles' end). */
    public void sendSignal(int signal) {
        if (player != null) {
            player.sendSignal(signal);
        } else if (signal == 8 && statusListener != null && currentInfo != null) {
            currentInfo.status = 8;
            statusListener.onStatus(8, currentInfo);
        }
    }

    /** The P2P engine's m3u8 stream of the url; the native engine can't be had, so there is none to close. */
    public void closeM3U8Stream(String url) {
        LogUtils.d("PLAYER--", "[PlayerAgentImp:" + tag + "][closeM3U8Stream][" + url + "]");
    }
}
