/*
 * Contract for reporting one analytics event id and emitting a success flag.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

public interface ZenithAnalyticsInteractor {

    Observable<Boolean> requestAnalytics(String eventId);
}
