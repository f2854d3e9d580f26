/*
 * Fetches the main configuration from the web API and unwraps it for callers. After the
 * constructor injects the request creator, requestMainConfig builds a request for the
 * /v1/baseconfig/ path through formatHttpWebApi. It subscribes on the scheduler from
 * RxCompat.getSchedulerOnNet, applies the base class's default response check, and emits only the
 * config carried inside the response.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithMainConfigResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ZenithMainConfigInteractorImpl extends ZenithBaseInteractor implements ZenithMainConfigInteractor {

    /**
     * Package-private so that ZenithMainConfigInteractorImpl_MembersInjector can assign it; it is
     * null until injection runs.
     */
    @Inject
    c xRequestCreator;

    public ZenithMainConfigInteractorImpl() {
        // requestMainConfig uses xRequestCreator straight away, so the component inject call runs
        // here, before any request can be built.
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithMainConfig> requestMainConfig() {
        // This chain calls subscribeOn with a scheduler directly instead of composing a
        // transformer. If getConfig returns null, RxJava 2's map signals a NullPointerException
        // through onError instead of emitting a value, so subscribers need an error path for a
        // response without a config.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/v1/baseconfig/"))
                .c()
                .a(ZenithMainConfigResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(mainConfigResponse -> mainConfigResponse.getConfig());
    }
}
