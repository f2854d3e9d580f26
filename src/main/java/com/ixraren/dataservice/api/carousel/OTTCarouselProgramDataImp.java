package com.ixraren.dataservice.api.carousel;

import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean;

import java.util.HashMap;

/** A carousel channel's programs: from the EPG (by channel) or from the SDK gateway (by station). */
public class OTTCarouselProgramDataImp {
    public void getOTTCarouselProgramListInfo(int channelId, OTTCarouselInfoCallback callback) {
        String url = String.format(UrlConfig.getOTTCarsouleProgramList(), String.valueOf(channelId));
        OTTCarouselChannelDataImp.request(url, null, OTTCarouselProgramListBean.class, callback);
    }

    public void getOttSDkCarouseProgramListInfo(String sourceId, String channelKey, String stationId, String version,
                                                String ssgwChannel, String ssgwSign, OTTCarouselInfoCallback callback) {
        String url = String.format(UrlConfig.getOttSdkProgramList(), sourceId, channelKey, stationId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ssgw-channel", ssgwChannel);
        headers.put("ssgw-sign", ssgwSign);
        OTTCarouselChannelDataImp.request(url, headers, OTTCarouselProgramListBean.class, callback);
    }
}
