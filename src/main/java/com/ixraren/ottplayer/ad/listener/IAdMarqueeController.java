package com.ixraren.ottplayer.ad.listener;

public interface IAdMarqueeController {
    void onAdPlayEnd();
}
