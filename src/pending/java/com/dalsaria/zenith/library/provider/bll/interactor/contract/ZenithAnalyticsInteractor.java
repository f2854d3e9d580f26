package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.i;

public interface ZenithAnalyticsInteractor {

    /**
     * The implementation emits whether the server reported business success for eventId.
     */
    i<Boolean> requestAnalytics(String eventId);
}
