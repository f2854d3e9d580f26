/*
 * Callback set for player events: prepare, start, first frame, size and state changes, progress,
 * buffering, seek, log, error and info. onError and onInfo return a boolean, in the shape of
 * MediaPlayer's listeners.
 */
package com.melsanix.common.player.logic.common;

import android.media.MediaPlayer;

public interface PublicPlayerInterface {

    void onPrepared(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);

    void onPlayBegin();

    void onPlayPreparing();

    void onReceiveFirstFrame();

    /**
     * 播放器视频宽高变化时
     */
    void onVideoSizeChange(int width, int height);

    /**
     * 播放器状态变化时
     */
    void onStateChanged(int state);

    /**
     * 播放过程中，当前进度变化
     */
    void onProgressUpdate(int currentPosition, int bufferPercentage, int totalTime);

    void onBufferFinish(boolean isNetError);

    void onBufferingStart();

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onSeekComplete(MediaPlayer mp);

    void onVideoPlayerLog(int code, String msg);

    boolean onError(int what, int extra);

    boolean onInfo(MediaPlayer mp, int what, int extra);
}
