package com.norlelor.sdk.player;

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
}
