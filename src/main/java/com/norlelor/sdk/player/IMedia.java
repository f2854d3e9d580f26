package com.norlelor.sdk.player;

import java.util.Map;

/**
 * One item to play: an album/episode of the video service, a live channel, or a direct URL.
 */
public interface IMedia {

    String getTvId();

    void setTvId(String tvId);

    String getAlbumId();

    void setAlbumId(String albumId);

    boolean isVip();

    void setIsVip(boolean isVip);

    boolean isLive();

    void setIsLive(boolean isLive);

    int getLiveType();

    void setLiveType(int liveType);

    String getLiveChannelId();

    void setLiveChannelId(String liveChannelId);

    String getLiveProgramId();

    void setLiveProgramId(String liveProgramId);

    /**
     * Start position in milliseconds; -1 or below means from the beginning.
     */
    long getStartPosition();

    void setStartPosition(long startPosition);

    /**
     * The stream's URL, when the caller plays a URL instead of an id of the video service.
     */
    String getDirectUrl();

    void setDirectUrl(String directUrl);

    int getChannelId();

    void setChannelId(int channelId);

    String getVid();

    void setVid(String vid);

    /** Play length in milliseconds; 0 or below plays to the end. */
    long getPlayLength();

    void setPlayLength(long length);

    int getDrmType();

    void setDrmType(int type);

    int getMediaType();

    void setMediaType(int mediaType);

    Map<String, Object> getExtra();

    void setExtra(Map<String, Object> extra);

    boolean isOffline();

    /** Where the media comes from: 2 is a direct URL (an interactive video's gasket). */
    int getMediaSource();

    void setMediaSource(int from);

    /** The interactive video type: -1 none, 0 inserts into the main video, 1 branches. */
    int getInteractType();

    void setInteractType(int type);
}
