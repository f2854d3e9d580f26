package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;
import android.os.Handler;

import com.ixraren.protocols.databean.AdStatisticsFields;

public interface IAdPlayController {
    void isAdExist(boolean exist);

    void pleasePlayVideo();

    void prepareToPlayImageAd(Bitmap image, String url);

    /**
     * Play the video ad at url ("pptv&ad:" + its address); handler, when given, takes the ad
     * player's position (what 0, arg2 seconds) for the ad's countdown and tracking.
     */
    void prepareToPlayVideoAd(Handler handler, String url, String clickUrl, int totalCountDown, AdStatisticsFields statisticsFields);

    void sendAdPlayTimeOut(AdStatisticsFields statisticsFields);

    void sendTracking(AdStatisticsFields statisticsFields);

    void adRequestError(AdStatisticsFields statisticsFields);
}
