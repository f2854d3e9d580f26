package com.ixraren.ottplayer.ad.listener;

/** Ad states that VastAdController reports to its owner. */
public interface AdStatusListner {
    void onAdLoading();

    void onAdStarted(int adPosition);

    void onAdCountDown(int countDown);

    void onAdError(int what, int extra);

    void onAdSizeChanged(int width, int height);
}
