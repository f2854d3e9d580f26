package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithSplashGuideVideoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.i;

/**
 * Fetches the splash guide video from "/v1/boot/" through formatHttpWebApi, unlike the ranking
 * requests, which use formatWebApiDefault.
 */
public class ZenithSplashInteractorImpl extends ZenithBaseInteractor implements ZenithSplashInteractor {

    c xRequestCreator;

    public ZenithSplashInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public i<ZenithGuideVideoEntity> requestSplashGuideVideoInfo() {
        // The result is a ZenithGuideVideoEntity built from the response's video URL and duration.
        return c.a(ZenithWebApiConstants.formatHttpWebApi("/v1/boot/"))
                .c()
                .a(ZenithSplashGuideVideoResponse.class)
                .b(RxCompat.getSchedulerOnNet())
                .a(checkResponseDefault())
                .b(responese -> new ZenithGuideVideoEntity(responese.getVideourl(), responese.getDuration()));
    }
}
