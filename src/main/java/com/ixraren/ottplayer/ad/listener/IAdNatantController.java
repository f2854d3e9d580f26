package com.ixraren.ottplayer.ad.listener;

public interface IAdNatantController {
    void prepareToPlayNatantAd(String url);

    void onAdPlayEnd();
}
