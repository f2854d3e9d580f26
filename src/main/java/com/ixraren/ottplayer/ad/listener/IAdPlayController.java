package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

public interface IAdPlayController {
    void isAdExist(boolean exist);

    void pleasePlayVideo();

    void prepareToPlayImageAd(Bitmap image, String url);
}
