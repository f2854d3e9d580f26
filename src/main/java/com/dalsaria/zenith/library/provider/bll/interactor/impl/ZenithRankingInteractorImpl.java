/*
 * Fetches leaderboard data over HTTP as RxJava streams of ZenithRankingUser. Each request method
 * runs the same chain on xRequestCreator against the "/v1/rank" path and differs only in the
 * "type" and "limit" values it passes. Each result is subscribed on the network scheduler and
 * checked by the inherited checkResponseDefault transformer. It is then flattened so that each
 * ranking user in the response becomes its own emission.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithRankingResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.Observable;

public class ZenithRankingInteractorImpl extends ZenithBaseInteractor implements ZenithRankingInteractor {

    /**
     * Package-visible so that ZenithRankingInteractorImpl_MembersInjector, in the same package,
     * can assign it. Every request method dereferences it.
     */
    c xRequestCreator;

    public ZenithRankingInteractorImpl() {
        // Injection runs inside the constructor, so an instance is meant to be usable as soon as
        // it is created. The request methods rely on xRequestCreator being non-null afterwards.
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * 获得排行榜的前三名数据
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingShortList() {
        // Example: type 0 with limit 3. A response holding three users emits three items and then
        // completes, while an empty user list completes with no items.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 0)
                .b("limit", 3)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(zenithRankingResponse -> Observable.fromIterable(zenithRankingResponse.getRankingUsers()));
    }

    /**
     * 获得完整的游戏胜利数据
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingVictoryData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 2)
                .b("limit", 100)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(zenithRankingResponse -> Observable.fromIterable(zenithRankingResponse.getRankingUsers()));
    }

    /**
     * 获得完整的上次排行榜数据
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingLastTimeData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 1)
                .b("limit", 100)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(zenithRankingResponse -> Observable.fromIterable(zenithRankingResponse.getRankingUsers()));
    }

    /**
     * 获得完整的总排行榜
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingTotalData() {
        // Passes type 0 like requestRankingShortList but with limit 100, and sets limit before
        // type. These two methods differ only in the limit value.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("limit", 100)
                .b("type", 0)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(zenithRankingResponse -> Observable.fromIterable(zenithRankingResponse.getRankingUsers()));
    }
}
