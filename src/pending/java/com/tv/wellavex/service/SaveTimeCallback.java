/*
 * Records the server time, in milliseconds, as the last app start time under GET_START_APP_TIME,
 * the value StartServiceCallback later subtracts.
 */
package com.tv.wellavex.service;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class SaveTimeCallback extends ResultHandler {

    /**
     * The service argument is not stored or used.
     */
    SaveTimeCallback(BootRecommendedService service) {
    }

    @Override
    public final void onStart(String msg) {
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(Object t) {
        CurrentTimeData data = (CurrentTimeData) t;
        // A null result or an error leaves the stored time unchanged.
        if (data != null) {
            AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, data.getNowtime() * 1000L);
        }
    }
}
