package com.tv.wellavex.activity;

import app.http.callback.HttpCallback;
import okhttp3.Call;

import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

/** Keeps the server's time (seconds) as the time the recommendations were shown. */
final class StartAppCallback extends HttpCallback<CurrentTimeData> {
    StartAppCallback(BootRecommendedActivity activity) {
    }

    @Override
    public final void onSuccess(CurrentTimeData data) {
        if (data != null) {
            AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, data.getNowtime() * 1000L);
        }
    }

    @Override
    public final void onResponse(String content) {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
    }
}
