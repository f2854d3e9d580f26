package com.ixraren.ottplayer.external;

import android.graphics.Bitmap;

import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.error.SdkError;

/** Player and ad states reported to the app (status codes as in MediaPlayInfo: 5 started, 2 error, ...). */
public interface IPlayerStatusCallback {
    void onStatus(int status, MediaPlayInfo info);

    void onEvent(int event, MediaPlayInfo info);

    void onDataPreparingError(SdkError error);

    void onAdLoading();

    void onAdStarted(int totalAds);

    void onAdCountDown(int countDown);

    void onAdLoadError(int errorCode, int retryLeftTimes);

    void onAdFinished();

    void preparePlayVideo();

    void preparePlayVideoAd();

    void preparePlayImageAd(String image, Bitmap bitmap);
}
