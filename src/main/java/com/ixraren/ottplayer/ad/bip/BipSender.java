/*
 * Runnable queued by sendInBackground that builds the report URL on the worker thread and sends it
 * as a GET, making up to three attempts.
 */
package com.ixraren.ottplayer.ad.bip;

import android.content.Context;

import com.ixraren.ottplayer.ad.entity.BaseModel;
import com.ixraren.ottplayer.ad.utils.HttpUtils;
import com.ixraren.protocols.utils.LogUtils;

public final class BipSender implements Runnable {
    public BaseBipReport report;
    public Context context;

    public BipSender(BaseBipReport report, Context context) {
        this.report = report;
        this.context = context;
    }

    @Override
    public final void run() {
        String url = BaseBipReport.buildUrl(report);
        int i = 0;
        // Only a status from 200 to 299 stops the loop; a null result or any other code logs the
        // URL and counts one attempt, so after the third failure run just returns.
        while (i < 3) {
            BaseModel baseModel = HttpUtils.httpGet(context, url, null, 0, false, null, true, null, null, 0, false);
            if (baseModel == null || baseModel.getErrorCode() < 200 || baseModel.getErrorCode() >= 300) {
                LogUtils.e("AD_HTTP:", "adlog: send ad bip load fails, bip log url : " + url);
                i++;
                continue;
            } else return;
        }
    }
}
