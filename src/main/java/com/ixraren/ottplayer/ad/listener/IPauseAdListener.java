package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

public interface IPauseAdListener {
    void onPauseAdLoading();

    void onPauseAdLoaded(Bitmap image);

    void onPauseAdLoadingError();
}
