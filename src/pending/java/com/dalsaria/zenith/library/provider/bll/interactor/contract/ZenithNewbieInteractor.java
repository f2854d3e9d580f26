package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

import io.reactivex.i;

public interface ZenithNewbieInteractor {
    i<ZenithNewbieResponse> requestNewbieQuestions();

    i<Boolean> requestSaveHasTriedNewbie();

    i<Boolean> requestHasTriedNewbie();
}
