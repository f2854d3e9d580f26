package com.ixraren.protocols.iplayer;

import com.ixraren.protocols.databean.BaseStatusListener;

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

    public abstract void setListener(BaseStatusListener listener);

    public abstract void bindSurfaceView(IResizeModeView surfaceView);

    public abstract void play(T mediaPlayInfo);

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
}
