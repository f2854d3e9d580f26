/*
 * Contract for fetching the splash guide video entity as an Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

import io.reactivex.Observable;

public interface ZenithSplashInteractor {

    Observable<ZenithGuideVideoEntity> requestSplashGuideVideoInfo();
}
