package com.ixraren.dataservice.api.carousel;

import com.ixraren.dataservice.api.carousel.contract.OTTCarouselInfoCallback;
import com.ixraren.dataservice.epg.UrlConfig;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.player.error.NetError;

import java.util.HashMap;

/** The EPG carousel's channels and programs (token, app version, app id, channel). */
public class CarouselDataImp {
    public void getCarouselListInfo(HashMap<String, String> params, final EpgLooplInfoCallback callback) {
        String url = String.format(UrlConfig.getCarsouleProgramList(), "", params.get("appvername"), params.get("appid"), params.get("channel_id"));
        OTTCarouselChannelDataImp.request(url, null, CarsoulProgramListBean.class, new OTTCarouselInfoCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess((CarsoulProgramListBean) data);
            }

            @Override
            public void onFailed(NetError error) {
                callback.onFailed(error);
            }
        });
    }
}
