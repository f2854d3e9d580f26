/*
 * Sends one analytics event to the statistics endpoint through the injected request creator and
 * turns the response into a boolean. The constructor asks the user interactor component to inject
 * that creator before any request can run.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.Observable;

public class ZenithAnalyticsInteractorImpl extends ZenithBaseInteractor implements ZenithAnalyticsInteractor {
    /**
     * Written by ZenithAnalyticsInteractorImpl_MembersInjector during the constructor's inject
     * call; package-private so that injector can set it.
     */
    c xRequestCreator;

    public ZenithAnalyticsInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Unlike the award requests, this chain has no checkResponseDefault step, and the event id
     * goes out under the key eventid.
     */
    @Override
    public Observable<Boolean> requestAnalytics(String evenId) {
        // The statistics host is the configured one (not the game's formatWebApiDefault form), and
        // the emitted value is isBizSucceed(true) on the response.
        return xRequestCreator.a("http://" + ZenithWebApiConstants.getHost() + "/public/statistics/")
                .d()
                .b("eventid", evenId)
                .a(ZenithBaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet()).map(response -> response.isBizSucceed(true));
    }
}
