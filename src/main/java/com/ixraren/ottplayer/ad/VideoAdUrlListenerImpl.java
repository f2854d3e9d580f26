/*
 * Turns a resolved ad URL into a message for the controller's handler. A URL starting with file:
 * is played: the first video click's click-through goes under click_trace, the URL with a fixed
 * prefix goes under video_ad_url, the countdown is enabled, and message 20002 is sent. Any other
 * URL sends 20007, which starts the next ad. Without a handler, no message is sent.
 */
package com.ixraren.ottplayer.ad;

import android.os.Bundle;
import android.os.Message;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.listener.OnGetVideoAdUrlListener;
import com.ixraren.protocols.utils.LogUtils;

import java.util.List;

public final class VideoAdUrlListenerImpl implements OnGetVideoAdUrlListener {
    public VastAdController controller;
    public VastAdInfo adInfo;

    public VideoAdUrlListenerImpl(VastAdController controller, VastAdInfo info) {
        this.controller = controller;
        this.adInfo = info;
    }

    @Override
    public final void onGetVideoAdUrl(String url) {
        Message msg = Message.obtain();
        if (url.startsWith("file:")) {
            LogUtils.d("AD--", "to play ad with url=" + url);
            Bundle data = new Bundle();
            List videoClicks = adInfo.videoClicks;
            if (videoClicks != null && videoClicks.size() > 0) {
                data.putString("click_trace", adInfo.videoClicks.get(0).getClickThroughUrl());
            }

            // The countdown is enabled before the message is even posted, so it is on by the time
            // AdControllerHandler prepares playback.
            VastAdController.enableCountdown(controller, true);
            data.putString("video_ad_url", "pptv&ad:" + url);
            msg.what = 20002;
            msg.setData(data);
        } else {
            msg.what = 20007;
        }
        if (VastAdController.getHandler(controller) != null) {
            VastAdController.getHandler(controller).sendMessage(msg);
            return;
        }
    }
}
