/*
 * Decides after boot whether to start BootRecommendedService from a server-time result. It starts
 * the service only when the recommend switch is 1 and at least receiver.oneWeekMillis has passed
 * since the start time stored in preferences.
 */
package com.tv.wellavex.receiver;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.sdk.net.callback.ResultCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.service.BootRecommendedService;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKeys;

final class StartRecommendCallback extends ResultCallback {
    private BootCompletedReceiver receiver;
    private Context context;

    StartRecommendCallback (BootCompletedReceiver bootCompletedReceiver, Context context) {
        this.receiver = bootCompletedReceiver;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        CurrentTimeData data = (CurrentTimeData)result;
        if (data != null) {
            if (data.getRecommend_onoff() == 1) {
                //在线开关已打开
                long now = data.getNowtime() * 1000L;
                // With nothing stored, the default of 0 makes the gap equal to the whole current
                // time.
                long getStartTime = AppUtils.getLong(PrefKeys.GET_START_APP_TIME, 0L);
                if (now - getStartTime >= receiver.oneWeekMillis) {
                    Intent intent = new Intent(context, BootRecommendedService.class);
                    context.startService(intent);
                }
            }
        }
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onFailure(String message) {
    }
}
