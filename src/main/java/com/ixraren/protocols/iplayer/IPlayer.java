package com.ixraren.protocols.iplayer;

import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.protocols.databean.BaseStatusListener;
import com.ixraren.protocols.datasource.AgentPassageway;
import com.ixraren.protocols.utils.LogUtils;

import java.util.TreeMap;

/**
 * The newer engine's player: it plays a media description of type T, reporting statuses and
 * events to its listener.
 */
public abstract class IPlayer<T> {
    /** Why a play stops: a new program follows, the screen stops, or the engine changes. */
    public enum StopType {
        NEW_PROGRAM,
        ON_STOP,
        CHANGE_ENGINE
    }

    /** Definitions by PPTV's ft number (the ordinal). */
    public enum Definition {
        SMOOTH,
        HIGH,
        SUPER,
        BLUE_RAY,
        UHD
    }

    /** The play's status (the engine's numbers), its media and its passage to the P2P engine. */
    public volatile int mStatus;
    public volatile T currentInfo;
    public volatile AgentPassageway passageway;
    /** Modes a play goes through: a live time shift, a CDN refresh, a definition or engine change. */
    public volatile boolean isLiveShifting;
    public volatile boolean isInCDNRefreshMode;
    public volatile boolean changeFtMode;
    public volatile boolean changeEngMode;
    /** A definition change that the viewer shouldn't notice (no change-end event). */
    public boolean isNoPerceptionSwitch;
    public volatile boolean canSwitchStream;
    public float playbackSpeed = 1f;
    /** This machine's clock (s) at the last play and at the last pause. */
    public volatile long firstPlayMachineTs;
    public volatile int lastPauseMts;

    public abstract void setListener(BaseStatusListener listener);

    public abstract void bindSurfaceView(IResizeModeView surfaceView);

    /** Plays the media; the passageway may be null (no P2P engine serves the stream). */
    public abstract void play(T mediaPlayInfo, AgentPassageway passageway);

    /** Moves a live play in time (the media's start position). */
    public abstract void liveSeek(T mediaPlayInfo);

    public abstract void reset();

    /** The play's addresses by definition (ft). */
    public abstract TreeMap<Integer, PlayURL> getFtList();

    public abstract void onEventCallback(int event, T mediaPlayInfo);

    /** Queues the next media of a list after the current one, and takes it back. */
    public abstract void addMediaTask(T mediaPlayInfo);

    public abstract void removeMediaTask(T mediaPlayInfo);

    public abstract void stop(StopType stopType);

    public abstract void remove(StopType stopType);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int seekTimeMs, int playFrom);

    public abstract void release();

    public abstract void destroy();

    public abstract int getCurrentStatus();

    public abstract int getDuration();

    public abstract int getPosition();

    public abstract int getSpeed();

    public abstract void setEngine(int engIndex);

    public abstract String[] getEngineNames();

    public abstract void changeFt(Definition definition);

    public abstract void setVolume(float volume);

    public abstract boolean setPlaybackParameters(float speed, float pitch);

    public abstract void setVideoScaleMode(int scaleMode);

    public abstract void sendSignal(int signal);

    protected void logger(String method, String msg) {
        LogUtils.d("MP--", "[" + getClass().getSimpleName() + "][" + method + "]" + msg);
    }

    protected void logger_v(String method, String msg) {
        LogUtils.v("MP--", "[" + getClass().getSimpleName() + "][" + method + "]" + msg);
    }

    protected void logger_e(String method, String msg) {
        LogUtils.e("MP--", "[" + getClass().getSimpleName() + "][" + method + "]" + msg);
    }
}
