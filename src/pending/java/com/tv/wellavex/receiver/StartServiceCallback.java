/*
 * Decides, after the server time request succeeds, whether to launch the boot recommendation
 * service. It starts the service only when the server's switch is on and enough time has passed
 * since the last recorded start, measured against the receiver's interval.
 */
package com.tv.wellavex.receiver;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.service.BootRecommendedService;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

final class StartServiceCallback extends ResultHandler {

    /**
     * Read only for its intervalMillis threshold.
     */
    private BootCompletedReceiver receiver;

    private Context context;

    StartServiceCallback(BootCompletedReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Object t) {
        // A null result, an error or a switch value other than 1 starts nothing.
        CurrentTimeData data = (CurrentTimeData) t;
        if (data != null) {
            if (data.getRecommend_onoff() == 1) {
                // nowtime arrives in seconds and is scaled to match the stored milliseconds, e.g.
                // 1,700 s becomes 1,700,000 ms.
                long nowtime = data.getNowtime() * 1000L;
                // A stored value of 0 makes the elapsed time equal to the full server time.
                long getStartTime = AppUtils.getConfigLong(PrefKey.GET_START_APP_TIME, 0L);
                if (nowtime - getStartTime >= receiver.intervalMillis) {
                    Intent intent = new Intent(context, BootRecommendedService.class);
                    context.startService(intent);
                }
            }
        }
    }
}
