package com.ixraren.ottplayer.ad.entity;

/**
 * One ad request: the position, the video it plays before or in (its ids, kind and length) and,
 * once made, the request's address and its HTTP answer.
 */
public class AdParam {
    private String adId;
    private String vvid;
    private String chid;
    private String clid;
    private String title;
    private String mediaType;
    private String cSid;
    private String cSid2;
    private String clientId;
    private int index;
    private long programVideoLength;
    private long watchTimeSinceLastAd;
    private String requestUrl;
    private String httpStatusCode;
    private String httpErrorCode;
    public String sectionId;
    public String setId;
    public String appid;
    public String maxl;

    public AdParam(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getVvid() {
        return vvid;
    }

    public void setVvid(String vvid) {
        this.vvid = vvid;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getClid() {
        return clid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** "0" on demand, "1" live. */
    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getcSid() {
        return cSid;
    }

    public void setcSid(String cSid) {
        this.cSid = cSid;
    }

    public String getcSid2() {
        return cSid2;
    }

    public void setcSid2(String cSid2) {
        this.cSid2 = cSid2;
    }

    public String getClientId() {
        return clientId;
    }

    /** The midroll's index. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getProgramVideoLength() {
        return programVideoLength;
    }

    public void setProgramVideoLength(long programVideoLength) {
        this.programVideoLength = programVideoLength;
    }

    public long getWatchTimeSinceLastAd() {
        return watchTimeSinceLastAd;
    }

    public void setWatchTimeSinceLastAd(long watchTimeSinceLastAd) {
        this.watchTimeSinceLastAd = watchTimeSinceLastAd;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(String httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getHttpErrorCode() {
        return httpErrorCode;
    }

    public void setHttpErrorCode(String httpErrorCode) {
        this.httpErrorCode = httpErrorCode;
    }
}
