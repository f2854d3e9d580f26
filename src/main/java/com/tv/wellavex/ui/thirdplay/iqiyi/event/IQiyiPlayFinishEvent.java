/*
 * Mutable Serializable holder for a video id, episode, play time and jump configuration, set
 * through setters or the public fields. Nothing is validated, and fields that are never set keep
 * Java defaults (null or zero).
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;

import java.io.Serializable;

public class IQiyiPlayFinishEvent implements Serializable {
    public String playVideoId;
    public int playEpisode;
    public long playTime;
    /**
     * Stays null until setJumpConfig or a direct assignment sets it.
     */
    public JumpConfig jumpConfig;

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public int getPlayEpisode() {
        return playEpisode;
    }

    public void setPlayEpisode(int playEpisode) {
        this.playEpisode = playEpisode;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getPlayVideoId() {
        return playVideoId;
    }

    public void setPlayVideoId(String playVideoId) {
        this.playVideoId = playVideoId;
    }
}
