package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

import io.reactivex.i;

public interface ZenithExplainInteractor {

    i<ZenithExplainConfig> requestExplainConfig();
}
