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
}
