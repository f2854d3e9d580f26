/*
 * Contract for the newbie quiz: fetch its questions, and save or read whether the user has already
 * tried it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

import io.reactivex.Observable;

public interface ZenithNewbieInteractor {
    Observable<ZenithNewbieResponse> requestNewbieQuestions();

    Observable<Boolean> requestSaveHasTriedNewbie();

    Observable<Boolean> requestHasTriedNewbie();
}
