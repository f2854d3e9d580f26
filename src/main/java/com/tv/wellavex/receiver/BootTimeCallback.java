/*
 * Handles the server-time reply fetched at boot. When recommendations are switched on and enough
 * time has passed since the stored start time, it starts BootRecommendedService.
 */
package com.tv.wellavex.receiver;

import android.content.Context;
import android.content.Intent;

import app.http.callback.HttpCallback;
import okhttp3.Call;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.service.BootRecommendedService;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class BootTimeCallback extends HttpCallback<CurrentTimeData> {
    private BootCompletedReceiver receiver;
    private Context context;

    BootTimeCallback(BootCompletedReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onSuccess(CurrentTimeData data) {
        if (data != null && data.getRecommend_onoff() == 1) {
            // The server time is in seconds and the stored start time is in milliseconds, so it is
            // scaled up: a nowtime of 1,700,000 becomes 1,700,000,000.
            long configLong = data.getNowtime() * 1000L;
            // If no start time has been stored, the default 0 is used, so the elapsed time equals
            // the whole server time.
            if (configLong - AppUtils.getConfigLong(PrefKey.GET_START_APP_TIME, 0) >= this.receiver.weekInterval) {
                Intent startService = new Intent(this.context, BootRecommendedService.class);
                this.context.startService(startService);
            }
        }
    }

    @Override
    public final void onFailure(Call call, Exception e) {
    }

    @Override
    public final void onResponse(String s) {
    }
}
