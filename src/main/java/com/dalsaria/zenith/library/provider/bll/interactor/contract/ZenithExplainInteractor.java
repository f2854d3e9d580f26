/*
 * Contract for loading the explain configuration as an RxJava Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

import io.reactivex.Observable;

public interface ZenithExplainInteractor {

    Observable<ZenithExplainConfig> requestExplainConfig();
}
