package com.ixraren.xplayer.entity;

import com.ixraren.ottplayer.entity.play.DtObj;

import java.util.List;

/** A parsed play answer (PlayXmlParser): the raw XML, error, channel, servers, logo. */
public class PlayObj {
    private String playInfo;
    private com.ixraren.protocols.error.Error error;
    private ChannelObj channelObj;
    private List<DtObj> dtObjs;
    private Logo logo;
    private String uh;

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public void setError(com.ixraren.protocols.error.Error error) {
        this.error = error;
    }

    public void setChannelObj(ChannelObj channelObj) {
        this.channelObj = channelObj;
    }

    public void setDtObjs(List<DtObj> dtObjs) {
        this.dtObjs = dtObjs;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public void setUh(String uh) {
        this.uh = uh;
    }

    public com.ixraren.protocols.error.Error getError() {
        return error;
    }

    public ChannelObj getChannelObj() {
        return channelObj;
    }

    /** The video type of the channel element ("3" a video on demand, else live), null without one. */
    public String getVt() {
        return channelObj != null ? channelObj.getVt() : null;
    }

    public boolean isPPVod() {
        return "3".equals(getVt());
    }

    public String getChannelId() {
        return channelObj != null ? channelObj.getId() : null;
    }

    /** A video's head and tail points (ms): where its titles end and where its closing titles start; 0 without. */
    public long getStrTime() {
        return channelObj != null && channelObj.getPoint() != null ? channelObj.getPoint().getTime("1") : 0;
    }

    public long getEndTime() {
        return channelObj != null && channelObj.getPoint() != null ? channelObj.getPoint().getTime("2") : 0;
    }

    /**
     * The definitions the answer offers by ft: a video's file items, a live channel's stream items.
     * Each address is the streaming SDK's to give for the stream handle (PlayUrlUtils.getStream).
     */
    public java.util.TreeMap<Integer, com.ixraren.dataservice.model.PlayURL> getFtList(long handle) {
        java.util.TreeMap<Integer, com.ixraren.dataservice.model.PlayURL> urls = new java.util.TreeMap<>();
        if (channelObj == null) {
            return urls;
        }
        List<FileItem> items = isPPVod() || channelObj.getStream() == null
                ? (channelObj.getFile() != null ? channelObj.getFile().getItemList() : null)
                : channelObj.getStream().getItemList();
        if (items != null) {
            for (FileItem item : items) {
                com.ixraren.dataservice.model.PlayURL url = new com.ixraren.dataservice.model.PlayURL();
                url.ft = item.getFt();
                url.handle = handle;
                url.drm = item.getDrm();
                urls.put(item.getFt(), url);
            }
        }
        return urls;
    }
}
