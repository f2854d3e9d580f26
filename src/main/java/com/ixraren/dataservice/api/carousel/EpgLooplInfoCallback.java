package com.ixraren.dataservice.api.carousel;

import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.player.error.NetError;

/** The answer of the EPG carousel's program list request. */
public interface EpgLooplInfoCallback {
    void onSuccess(CarsoulProgramListBean data);

    void onFailed(NetError error);
}
