/*
 * Stores the server's current time, converted from seconds to milliseconds, as GET_START_APP_TIME.
 * It is used when the device clock does not give a 13-digit millisecond value. Failures and raw
 * responses are ignored, and the service passed in is not kept.
 */
package com.tv.wellavex.service;

import app.http.callback.HttpCallback;
import okhttp3.Call;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class StartTimeCallback extends HttpCallback<CurrentTimeData> {
    StartTimeCallback(BootRecommendedService bootRecommendedService) {
    }

    @Override
    public final void onSuccess(CurrentTimeData data) {
        if (data != null) {
            AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, data.getNowtime() * 1000);
        }
    }

    @Override
    public final void onFailure(Call call, Exception e) {
    }

    @Override
    public final void onResponse(String content) {
    }
}
