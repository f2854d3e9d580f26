package com.norlelor.sdk.player;

/**
 * The SDK's queue of videos to load ahead of their play.
 */
public interface IVideoPreloader {
    boolean pushPreloadVideoBack(PreloadVideoInfo video);

    boolean pushPreloadVideoBack(PreloadVideoInfo video, int bid);

    boolean pushPreloadVideoFront(PreloadVideoInfo video);

    boolean pushPreloadVideoFront(PreloadVideoInfo video, int bid);

    void deletePreloadVideo(PreloadVideoInfo video);

    void deleteAllPreloadVideo();

    void setPreloadVideoMax(int count);

    void setUsePreload(boolean usePreload);
}
