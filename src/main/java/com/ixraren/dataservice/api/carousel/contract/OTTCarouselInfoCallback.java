package com.ixraren.dataservice.api.carousel.contract;

import com.ixraren.ottplayer.player.error.NetError;

/** The answer of a carousel channel or program list request. */
public interface OTTCarouselInfoCallback {
    void onSuccess(Object data);

    void onFailed(NetError error);
}
