package com.ixraren.dataservice.api.carousel.contract;

import com.ixraren.dataservice.api.carousel.SNEpgLooplInfoCallback;

import java.util.HashMap;

/** The SN carousel's program lists. */
public interface ISNCarouselData {
    void getSNCarouselListInfo(HashMap<String, String> carouselParams, SNEpgLooplInfoCallback callback);
}
