package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

import com.ixraren.protocols.databean.AdStatisticsFields;

public interface IAdPauseController {
    void isAdExist(boolean exist);

    void onAdLoading();

    void onAdInfoLoaded();

    void onAdloaded(Bitmap image);

    void onAdLoadError();

    void sendTracking(AdStatisticsFields statisticsFields);

    void adRequestError(AdStatisticsFields statisticsFields);
}
