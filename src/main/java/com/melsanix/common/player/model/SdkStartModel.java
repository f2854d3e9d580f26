/*
 * Gathers a video id, an episode number, an account id and a set of numeric playback options, each
 * as a public field with a getter and setter. Several ints start at -1, while the long delays and
 * the timeout start at 0.
 */
package com.melsanix.common.player.model;

public class SdkStartModel {

    public String video_id;

    public String episodeNo;

    /**
     * progress, bitStreamId and language all default to -1, so an untouched instance reports -1
     * for each rather than 0.
     */
    public int progress=-1;

    public int bitStreamId=-1;

    public String account_id;

    /**
     * loginStatus and supportTryWatch start at 0 instead.
     */
    public int loginStatus=0;

    @Deprecated
    public int supportTryWatch=0;

    public int language =-1;

    public long timeoutMillis=0;

    /**
     * Both delay fields are longs that start at 0. Only their own getters and setters touch them,
     * and toString leaves them out.
     */
    public long seekToDelayTims=0;

    public long seekCompleteDelayTims=0;



    public int getLanguage() {
        return language;
    }


    public int getBitStreamId() {
        return bitStreamId;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * Not marked deprecated, unlike the field it returns; the setter below is not marked either.
     */
    public int getSupportTryWatch() {
        return supportTryWatch;
    }

    public int getProgress() {
        return progress;

    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public long getSeekToDelayTims() {
        return seekToDelayTims;
    }

    public void setSeekToDelayTims(long seekToDelayTims) {
        this.seekToDelayTims = seekToDelayTims;
    }

    public long getSeekCompleteDelayTims() {
        return seekCompleteDelayTims;
    }

    public void setSeekCompleteDelayTims(long seekCompleteDelayTims) {
        this.seekCompleteDelayTims = seekCompleteDelayTims;
    }

    public void setBitStreamId(int bitStreamId) {
        this.bitStreamId = bitStreamId;
    }

    public void setEpisodeNo(String episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSupportTryWatch(int supportTryWatch) {
        this.supportTryWatch = supportTryWatch;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        // Prints only four fields: video_id, episodeNo, progress and bitStreamId. The account,
        // login, language, timeout and delay values do not appear in this text.
        return "SdkStartModel{" +
                "video_id='" + video_id + '\'' +
                ", episodeNo='" + episodeNo + '\'' +
                ", progress=" + progress +
                ", bitStreamId=" + bitStreamId +
                '}';
    }
}
