/*
 * Describes a subtitle source, internal or external as the type constants mark it, that is opened
 * from a path. It exposes tracks and their languages for selection and follows playback through
 * seek, sync time and pause. It reports through a callback that extends the player's subtitle
 * listener with a read-error event.
 */
package com.dalsaria.media.player.subtitle;

import com.dalsaria.media.player.LeradPlayer;

public interface ISubtitleParser {
    /**
     * 内置字幕
     */
    int TYPE_INTERNAL = 0;

    /**
     * 外置字幕
     */
    int TYPE_EXTERNAL = 1;

    int open(String path);

    int open(String path, long startTime);

    int getSelectedSubtitleTrack();

    int setSubtitleTrack(int index, long startTime);

    int getSubtitleTrackCount();

    String[] getSubtitleTrackLanguage();

    void seek(int start);

    int close();

    boolean hasSubtitleStream();

    /**
     * 设置字体路径
     */
    void setFontPath(String path);

    /**
     * 设置字幕同步时间
     */
    void setTime(long timeMillisecond);

    /**
     * 暂停使用
     *
     * @param pause true为暂停
     */
    void pause(boolean pause);

    /**
     * 设置外置字幕监听
     */
    void setSubtitleCallback(SubtitleCallback listener);

    interface SubtitleCallback extends LeradPlayer.SubtitleListener {
        void onReadError();
    }
}
