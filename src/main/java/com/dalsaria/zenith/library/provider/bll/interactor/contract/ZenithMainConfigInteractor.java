/*
 * Contract for fetching the main configuration as an RxJava Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

import io.reactivex.Observable;

public interface ZenithMainConfigInteractor {
    Observable<ZenithMainConfig> requestMainConfig();
}
