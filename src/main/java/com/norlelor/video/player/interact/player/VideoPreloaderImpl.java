/*
 * Implements IVideoPreloader as a lazily created, process-wide singleton; each push method returns
 * false without storing anything, and each delete or setting method has an empty body.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.IVideoPreloader;
import com.norlelor.sdk.player.PreloadVideoInfo;

public class VideoPreloaderImpl implements IVideoPreloader
{

    private static VideoPreloaderImpl mInstance = null;

    private VideoPreloaderImpl()
    {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized VideoPreloaderImpl getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new VideoPreloaderImpl();
        }

        return mInstance;
    }

    @Override
    public boolean pushPreloadVideoBack(PreloadVideoInfo video)
    {
        return false;
    }

    /**
     * Bid-taking overloads, beyond the interface, that VideoPreloader calls; like the interface
     * versions, they return false.
     */
    public boolean pushPreloadVideoBack(PreloadVideoInfo video, int bid)
    {
        return false;
    }

    @Override
    public boolean pushPreloadVideoFront(PreloadVideoInfo video)
    {
        return false;
    }

    public boolean pushPreloadVideoFront(PreloadVideoInfo video, int bid)
    {
        return false;
    }

    @Override
    public void deletePreloadVideo(PreloadVideoInfo video)
    {

    }

    @Override
    public void deleteAllPreloadVideo()
    {

    }

    @Override
    public void setPreloadVideoMax(int count)
    {

    }

    @Override
    public void setUsePreload(boolean bUsePreload)
    {

    }

}
