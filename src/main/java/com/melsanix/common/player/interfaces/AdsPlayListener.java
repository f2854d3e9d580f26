/*
 * Declares the callbacks that report ad playback length, start, end and progress time.
 */
package com.melsanix.common.player.interfaces;

public interface AdsPlayListener {

    void onAdsDuration(int duration);

    void onAdsPlayStart();

    void onAdsPlayEnd();

    void onAdsTimeUpdate(int time);
}
