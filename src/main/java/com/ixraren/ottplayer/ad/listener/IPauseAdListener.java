package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

import com.ixraren.protocols.databean.AdStatisticsFields;

public interface IPauseAdListener {
    void onPauseAdLoading();

    void onPauseAdLoaded(Bitmap image);

    void onPauseAdLoadingError();

    void onAdinfoloaded();

    void onTrackingSend(AdStatisticsFields statisticsFields);
}
