/*
 * Declares a higher-level player that is set up with a Context, a callback that builds the
 * IMediaPlayer it drives, and an int. It then plays a MediaPlayInfo and offers playback control,
 * engine selection by name, scale changes, and duration, position and status queries.
 */
package com.ixraren.playerservice.iplayer;

import android.content.Context;

/**
 * 播放器接口
 */
public interface IPlayer {

    public enum Scale {
        FULL_SCREEN, 
        SCALE_SCREEN,
    }

    public interface OnCreateMediaPlayerCallback {
        /**
         * The caller decides which IMediaPlayer implementation gets created.
         */
        IMediaPlayer onCreateNewMediaPlayer();
    }

    /**
     * 初始化
     */
    boolean init(Context c, OnCreateMediaPlayerCallback callback, int mp);
    void play(MediaPlayInfo info);

    /**
     * 播放器恢复
     */
    void resume();

    /**
     * 播放器暂停
     */
    void pause();

    /**
     * 播放器停止
     */
    void stop();

    void seekTo(int pos);

    void remove(boolean force);

    void removeImmediately(boolean force);
    
    void destroy();

    String[] getEngineName();
    
    void setEngine(String name);

    void reset();
    
    void release();
    
    int getDuration();
    
    int getPostion();
    
    int getCurrentStatus();
    
    void changeFt(int ft);
    
    void changeScale(IPlayer.Scale scale);
    
    int getSpeed();
}
