/*
 * Holds parameters for launching video or live playback. When read through Gson, four fields take
 * their JSON keys from @SerializedName: cid, aid, startTime and totalTime. Beyond the plain
 * accessors, the getters for isVip, isTvod and playEpisode replace null with a default, and
 * getProgress turns the start and total times into a whole percentage. The static isEpisodeType
 * tells which category codes count as episodic.
 */
package com.wellavex.provider.dal.net.http.entity.jump;

import com.google.gson.annotations.SerializedName;

import app.device.util.StringUtils2;

/**
 * 爱奇艺电影，TV，小孩动漫
 */

public class IQiyiJumpParam extends JumpParam {

    /**
     * String codes that are compared against a videoType value; isEpisodeType treats TV, anime and
     * child as episodic, and film and variety as not.
     */
    public static final String TYPE_FILM = "1969";
    public static final String TYPE_TV = "1970";
    public static final String TYPE_VARIETY = "1971";
    public static final String TYPE_ANIME = "1972";
    public static final String TYPE_CHILD = "1973";

    @SerializedName("cid")
    public String videoType;
    @SerializedName("aid")
    public String videoId;
    public String playUrl;
    @SerializedName("startTime")
    public long playStartTime;
    @SerializedName("totalTime")
    public long playTotalTime;
    /**
     * Boxed so that an absent value stays null; getIsVip and getIsTvod then report 0.
     */
    public Integer isVip;
    public Integer isTvod; //电影是否购买
    public static final int BUY_FILM = 1;
    public String playEpisode; //剧集序号

    public String tvId;
    public String albumId;
    public String besTvVideoType;
    public String showType;
    public boolean isLive;
    public String liveChannelId;
    public String liveProgramId;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public long getPlayTotalTime() {
        return playTotalTime;
    }

    public void setPlayTotalTime(long playTotalTime) {
        this.playTotalTime = playTotalTime;
    }

    /**
     * Returns the start time as a percentage of the total time, multiplying before the integer
     * division. For example, 300 of 1200 gives 30000 / 1200 = 25, and 299 gives 24 because the
     * remainder is dropped. A total of 0 returns 0 instead of dividing by zero. The result is not
     * clamped, so a start past the total gives more than 100.
     */
    public long getProgress() {
        if (playTotalTime == 0) {
            return 0;
        }
        return playStartTime * 100 / playTotalTime;
    }

    public Integer getIsVip() {
        return isVip == null ? 0 : isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    /**
     * True only when the stored value is exactly 1; null, which is read as 0, and any other number
     * give false.
     */
    public boolean isVip() {
        return (getIsVip()) == 1;
    }

    public int getIsTvod() {
        return isTvod == null ? 0 : isTvod;
    }

    public void setIsTvod(Integer isTvod) {
        this.isTvod = isTvod;
    }

    /**
     * A missing episode number comes back as the string "0", so callers always get a non-null
     * value.
     */
    public String getPlayEpisode() {
        return playEpisode == null ? "0" : playEpisode;
    }

    public void setPlayEpisode(String playEpisode) {
        this.playEpisode = playEpisode;
    }

    /**
     * Static, so it can classify a raw category code without an instance. It compares through
     * StringUtils2.equalsSafe against only the TV, child and anime codes, so the film and variety
     * codes are not episodic.
     */
    public static boolean isEpisodeType(String type) {
        return StringUtils2.equalsSafe(type, TYPE_TV) || StringUtils2.equalsSafe(type, TYPE_CHILD)
                || StringUtils2.equalsSafe(type, TYPE_ANIME);
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public void setLiveChannelId(String liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getBesTvVideoType() {
        return besTvVideoType;
    }

    public void setBesTvVideoType(String besTvVideoType) {
        this.besTvVideoType = besTvVideoType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        // Leaves out playUrl, besTvVideoType and showType. isVip and isTvod are printed raw, so a
        // missing value shows as null rather than the 0 their getters return.
        return "IQiyiJumpParam{"
                + "albumId='"
                + albumId
                + '\''
                + ", tvId='"
                + tvId
                + '\''
                + ", isVip="
                + isVip
                + ", isTvod="
                + isTvod
                + ", playEpisode='"
                + playEpisode
                + '\''
                + ", videoType='"
                + videoType
                + '\''
                + ", videoId='"
                + videoId
                + '\''
                + ", playStartTime="
                + playStartTime
                + ", playTotalTime="
                + playTotalTime
                + ", isLive="
                + isLive
                + ", liveChannelId='"
                + liveChannelId
                + '\''
                + ", liveProgramId='"
                + liveProgramId
                + '\''
                + '}';
    }
}
