package com.ixraren.ottplayer.external;

import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;

public interface IGetChannelListListener {
    void onSuccess(OTTCarouselChannelListBean channelList);
}
