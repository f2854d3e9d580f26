package com.ixraren.dataservice.api.carousel.contract;

import com.ixraren.ottplayer.player.error.NetError;

/** The answer of a live event request. */
public interface LiveEventInfoCallback {
    void onSuccess(Object object);

    void onFailed(NetError error);
}
