package com.ixraren.dataservice.api.carousel;

import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;

/** The answer of the SN carousel's program list request. */
public interface SNEpgLooplInfoCallback {
    void onSuccess(SNCarouselProgramListBean data);

    void onFailed(NetError error);
}
