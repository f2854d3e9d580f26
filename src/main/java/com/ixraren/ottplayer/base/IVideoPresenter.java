package com.ixraren.ottplayer.base;

import com.ixraren.protocols.iplayer.IPlayer;

import java.util.List;

/** The player's logic layer as its views see it (BaseLogicLayer, CommonMsgController). */
public interface IVideoPresenter {
    void play(String url);

    void start();

    void pause(boolean isDestroy);

    void resume();

    void stop();

    void restartPlay();

    void release(IPlayer.StopType stopType);

    void seekTo(int msec, int seekType);

    int getDuration();

    int getSpeed();

    List<String> getScaleList();

    String[] getEngineNames();

    void setEngine(int engIndex);

    int changeFt(IPlayer.Definition definition);

    void changeScaleType(String scaleType);

    void sendPauseAdDAC(int adType);

    void onPause();

    void onStop();

    void onDestroy();
}
