package com.ixraren.protocols.databean.epg.bean;

/** The carousel's channel list that the SDK gateway answers (handed to IGetChannelListListener). */
public class OTTCarouselChannelListBean {
}
