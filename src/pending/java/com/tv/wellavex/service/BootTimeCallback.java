/*
 * On success, stores the server's current time, scaled from seconds to milliseconds, under
 * GET_START_APP_TIME. That is the start time StartRecommendCallback measures its one-week gap
 * from.
 */
package com.tv.wellavex.service;

import com.dalsaria.sdk.net.callback.ResultCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKeys;

final class BootTimeCallback extends ResultCallback {
    BootTimeCallback (BootRecommendedService bootRecommendedService) { }

    @Override
    public final void onSuccess(Object result) {
        CurrentTimeData data = (CurrentTimeData)result;
        if (data != null) {
            // e.g. a server time of 1000 is stored as 1000000. A null result stores nothing.
            AppUtils.putLong(PrefKeys.GET_START_APP_TIME, data.getNowtime() * 1000L);
        }
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onFailure(String message) {
    }
}
