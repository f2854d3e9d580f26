package com.ixraren.protocols.databean.epg.bean;

/** The gateway's answer with a carousel video's logo address. */
public class OTTSdkCarouselVodLogoUrlBean {
    public DataBean data;

    public static class DataBean {
        public String url;
    }
}
