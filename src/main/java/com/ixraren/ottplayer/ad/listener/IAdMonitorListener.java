package com.ixraren.ottplayer.ad.listener;

import android.graphics.Bitmap;

/** Stages of loading and showing one ad, for monitoring. */
public interface IAdMonitorListener {
    void onReqeustAdInfoBegin();

    void onRequestAdInfoEnd();

    void onDownloadAdMaterialBegin();

    void onDownloadAdMaterialEnd();

    void onRequestImageEnd(Bitmap image);

    void onDisplayAdBegin();

    void onDisplayAdEnd();
}
