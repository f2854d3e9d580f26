package com.ixraren.ottplayer.ad.listener;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.protocols.databean.AdStatisticsFields;

import java.util.ArrayList;

/** Ad info loading, material download and playback states reported by VastAdInfoManager. */
public interface IAdPlayStatusListener {
    void onAdInfosLoading();

    void onAdInfosLoadSucceed(ArrayList adInfos);

    void onAdInfosLoadFailed();

    void onAdinfoloaded();

    void onAdRequestError(AdStatisticsFields statisticsFields);

    void onAdDownloadBegin();

    void onAdMaterialLoadSucceed(int adPosition);

    void onAdMaterialLoadSucceed(int adPosition, boolean isAvailable, VastAdInfo adInfo);

    void onAdMaterialLoadFail();

    void onAdOnlinePlay();

    void onAdStarted(int adPosition);

    void onAdPlayed();

    void onAdPaused();

    void onAdResumed();

    void onAdSkip();

    void onAdBuffering(boolean isBuffering);

    void onAdBufferStart();

    void onAdBufferEnd();

    void onAdSizeChanged(int width, int height);

    void onTimesCountDown(int countSecond, int totalSecond);

    void onAdError(int what, int extra);

    void onAdFinished();

    void onTrackingSend(AdStatisticsFields statisticsFields);
}
