/*
 * Requests the splash guide video details over HTTP and converts the checked response into a
 * single ZenithGuideVideoEntity. It uses the same subscribe-on-network and checkResponseDefault
 * steps as the ranking interactor but builds the path with formatHttpWebApi.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithSplashGuideVideoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.Observable;

public class ZenithSplashInteractorImpl extends ZenithBaseInteractor implements ZenithSplashInteractor {

    c xRequestCreator;

    public ZenithSplashInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithGuideVideoEntity> requestSplashGuideVideoInfo() {
        // Uses map rather than flatMap, so one response yields exactly one entity holding its
        // video URL and duration, in that constructor order.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/v1/boot/"))
                .c()
                .a(ZenithSplashGuideVideoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(responese -> new ZenithGuideVideoEntity(responese.getVideourl(), responese.getDuration()));
    }
}
