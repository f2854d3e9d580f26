package com.norlelor.report.sdk.network;

import com.norlelor.report.sdk.core.upload.feedback.NewFeedbackNetProxy;
import com.norlelor.report.sdk.core.upload.tracker.EchoInfo;
import com.norlelor.report.sdk.core.upload.tracker.IIspInfoHelper;
import com.norlelor.report.sdk.core.upload.tracker.TrackerConfig;
import com.norlelor.report.sdk.core.upload.tracker.TrackerSender;

/**
 * The device's network facts a report carries: the echo server's reply (CDN info) and the user
 * IP read from it.
 */
public class NetworkUtils {

    static IIspInfoHelper helper() {
        return TrackerConfig.isGitvDomain ? TrackerSender.gIspInfoHelperF4v : TrackerSender.gIspInfoHelperTs;
    }

    public static String getCDNInfo() {
        return HttpUtils.requestByGet(helper().getEchoUrl());
    }

    /** The user IP from the echo reply, asked through the proxy; ts picks the ts echo. */
    public static String fetchIP(boolean ts, NewFeedbackNetProxy proxy) {
        IIspInfoHelper helper = ts ? TrackerSender.gIspInfoHelperTs : helper();
        EchoInfo info = helper.parse(proxy.requestByGet(helper.getEchoUrl()));
        return info == null ? null : info.getUserIp();
    }
}
