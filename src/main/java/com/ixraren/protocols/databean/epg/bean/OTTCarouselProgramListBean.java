package com.ixraren.protocols.databean.epg.bean;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;

import java.util.List;

/** A carousel channel's programs, as the PPTV detail page reads them: the list and the one playing now, and the channel's play address. */
public class OTTCarouselProgramListBean {
    public DataBean data;
    /** The channel these programs are of. */
    public transient String channelId;

    public static class DataBean {
        public List<SimpleVideoBean> list;
        public SimpleVideoBean currentProgram;
        public String playUrl;
    }
}
