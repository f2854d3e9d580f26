package com.ixraren.protocols.iplayer;

import android.graphics.Bitmap;
import android.os.Handler;

import com.ixraren.protocols.databean.AdStatisticsFields;

/** The boot (start-up) ad's owner, as VastAdController reports to it. */
public interface IAdBootController {
    void isBootAdExist(boolean exist);

    void bootAdStarted();

    void bootAdError();

    void bootAdSkip();

    void bootAdFinished();

    void bootAdcountDown(int countSecond, int totalSecond);

    void prepareBootPlayImageAd(Bitmap image);

    void prepareBootPlayVideoAd(Handler handler, String url, int totalCountDown);

    void sendAdPlayTimeOut(AdStatisticsFields statisticsFields);

    void sendTracking(AdStatisticsFields statisticsFields);

    void adRequestError(AdStatisticsFields statisticsFields);
}
