package com.melsanix.common.player.model;

/**
 * Play-record request: the channel and the episode played.
 */
public class RecorderModel {

    private String channelId;
    private String episodeNo;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }
}
