package com.ixraren.dataservice.api.b;

import com.ixraren.dataservice.api.carousel.OTTCarouselChannelDataImp;
import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.dataservice.epg.UrlConfig;

import java.util.HashMap;

/** A live channel's shelter (the logo area to cover), by the channel's video id. */
public class LiveShelterRequest {
    public void a(HashMap<String, String> params, final com.ixraren.dataservice.api.b.a.LiveShelterCallback callback) {
        final String url = String.format(UrlConfig.LIVE_SHELTER_URL, "1", params.get("video_id"));
        OTTCarouselChannelDataImp.request(url, null, LiveShelterBean.class, new OTTCarouselInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.a(1, url, data);
            }

            @Override
            public void onFailed(NetError error) {
                callback.a(error.code_real, url, error);
            }
        });
    }
}
