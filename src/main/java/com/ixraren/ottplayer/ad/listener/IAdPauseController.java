package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

public interface IAdPauseController {
    void isAdExist(boolean exist);

    void onAdLoading();

    void onAdInfoLoaded();

    void onAdloaded(Bitmap image);

    void onAdLoadError();
}
