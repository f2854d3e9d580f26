/*
 * Contract for leaderboard data: total, last-time and victory rankings plus a short list, each
 * emitted as ZenithRankingUser.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

import io.reactivex.Observable;

public interface ZenithRankingInteractor {

    /**
     * Codes 0, 1 and 2 match the three ranking requests by name; no method here takes them as an
     * argument.
     */
    int RANKING_TYPE_TOTAL = 0;
    int RANKING_TYPE_LAST_TIME = 1;
    int RANKING_TYPE_VICTORY = 2;

    Observable<ZenithRankingUser> requestRankingTotalData();

    Observable<ZenithRankingUser> requestRankingLastTimeData();

    Observable<ZenithRankingUser> requestRankingVictoryData();

    Observable<ZenithRankingUser> requestRankingShortList();
}
