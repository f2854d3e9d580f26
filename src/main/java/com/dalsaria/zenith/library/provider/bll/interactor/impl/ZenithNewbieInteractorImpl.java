/*
 * Serves the newbie trial flow: it fetches trial questions from the web API and reads and writes a
 * stored flag that records whether the trial has been taken. All three methods depend on fields
 * that the constructor injects. The read and the save share the NEWBIE_HAS_TRIED key, so after
 * requestSaveHasTriedNewbie has been subscribed and has finished, later reads emit true; nothing
 * in this file sets the flag back to false.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ZenithNewbieInteractorImpl extends ZenithBaseInteractor implements ZenithNewbieInteractor {

    /**
     * Key shared by the read and the save. Changing it means a flag already stored under the old
     * key is no longer read.
     */
    private static final String NEWBIE_HAS_TRIED = "NEWBIE_HAS_TRIED";

    @Inject
    c xRequestCreator;
    /**
     * Used only by the two flag methods below; injected by the same constructor call as
     * xRequestCreator.
     */
    @Inject
    ZenithPrefsHelper globalPrefsHelper;

    public ZenithNewbieInteractorImpl() {
        // Both injected fields are dereferenced inside the request methods, so injection must
        // complete here, before any of them is used.
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithNewbieResponse> requestNewbieQuestions() {
        // Emits the checked ZenithNewbieResponse itself, with no mapping step, so callers receive
        // the whole response object.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/questionku/trylist/"))
                .c()
                .a(ZenithNewbieResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    @Override
    public Observable<Boolean> requestHasTriedNewbie() {
        // defer postpones the preference read until subscription, so each subscription reads the
        // current value under whatever RxCompat.subscribeOnDb applies. With Observable.just alone,
        // the value would be read once, at call time, on the caller's thread. false is passed as
        // the default.
        return Observable
                .defer(
                        () -> Observable.just(globalPrefsHelper.getBoolean(NEWBIE_HAS_TRIED, false))
                )
                .compose(RxCompat.subscribeOnDb());
    }

    @Override
    public Observable<Boolean> requestSaveHasTriedNewbie() {
        // Wrapped in defer, so calling this method alone stores nothing. The flag is written only
        // when the Observable is subscribed, and again on each resubscription.
        return Observable
                .defer(
                        () -> {
                            // The value returned by commit is not checked; true is emitted once
                            // the call returns.
                            globalPrefsHelper.putBoolean(NEWBIE_HAS_TRIED, true).commit();
                            return Observable.just(true);
                        }
                )
                .compose(RxCompat.subscribeOnDb());
    }
}
