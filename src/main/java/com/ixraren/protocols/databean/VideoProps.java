package com.ixraren.protocols.databean;

import com.ixraren.ottplayer.data.bean.VideoBean;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the statistics and the play-info listener learn about the current play: the app's
 * parameters, the video, the media, the carousel channel and the ad.
 */
public class VideoProps {
    public String session;
    public String sourceUrl;
    public HashMap<String, String> appProps;
    public VideoBean videoBean;
    public MediaPlayInfo mediaPlayInfo;
    public String channelId;
    public String channelTitle;
    public String adId;
    public String adUrl;
    public String adChannelId;
    public String adPosition;
    public String epgSourceUrl;
    public String epgVideoType;
    public String title;
    public String subTitle;
    public int epgKind;
    public long duration;
    public String playVideoType;
    public String programExtra;
    public boolean collection;
    public int p2psdk_err;
    public CopyOnWriteArrayList<P2PSdkErrorInfo> p2psdk_err_info;

    public VideoProps setBaseProps(String session, String sourceUrl) {
        this.session = session;
        this.sourceUrl = sourceUrl;
        return this;
    }

    public VideoProps setAdProps(String adId, String adUrl, String adChannelId, String adPosition) {
        this.adId = adId;
        this.adUrl = adUrl;
        this.adChannelId = adChannelId;
        this.adPosition = adPosition;
        return this;
    }

    /** The EPG program played: its address, kind, titles, duration (s) and the play's own video type. */
    public VideoProps setEpgProps(String sourceUrl, String videoType, String title, String subTitle, int kind, long duration,
                                  String playVideoType, String extra) {
        this.epgSourceUrl = sourceUrl;
        this.epgVideoType = videoType;
        this.title = title;
        this.subTitle = subTitle;
        this.epgKind = kind;
        this.duration = duration;
        this.playVideoType = playVideoType;
        this.programExtra = extra;
        return this;
    }

    public VideoProps setCollection(boolean collection) {
        this.collection = collection;
        return this;
    }

    public VideoProps setAppProps(HashMap<String, String> appProps) {
        this.appProps = appProps;
        return this;
    }

    public VideoProps setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
        return this;
    }

    public VideoProps setMediaProps(MediaPlayInfo mediaPlayInfo) {
        this.mediaPlayInfo = mediaPlayInfo;
        return this;
    }

    public VideoProps setCarouselProps(String channelId, String channelTitle) {
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        return this;
    }
}
