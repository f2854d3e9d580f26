/*
 * Runs one ad's countdown on its own thread for a VastAdInfoManager. Once per second it reports
 * progress to the play-status listener, lowers both a local per-ad counter and the manager's
 * shared totalCountDown, and sends a tracking report. The loop stops when the counter reaches
 * zero, or when another thread calls pause() or cancel(); these set volatile flags that are read
 * only at the top of each pass. After the loop, the ad's play mode decides which end callbacks
 * fire.
 */
package com.ixraren.ottplayer.ad;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.protocols.utils.LogUtils;

public final class AdCountDownThread extends Thread {
    public VastAdInfoManager loader;
    public volatile boolean running = true;
    public volatile boolean cancelled = false;
    public AdCountDownThread(VastAdInfoManager manager) {
        super();
        loader = manager;
    }
    public final void cancel() {
        cancelled = true;
    }
    public final void pause() {
        running = false;
    }
    @Override
    public final void run() {
        // The ad is read once at the start, so this run keeps using it even if the manager's
        // current ad changes later.
        VastAdInfo adInfo = VastAdInfoManager.getCurrentAdInfo(loader);
        if (VastAdInfoManager.getMonitorListener(loader) != null) {
            VastAdInfoManager.getMonitorListener(loader).onDisplayAdBegin();
        }
        int countDown = VastAdInfoManager.getCountDown(loader);
        //countDown
        while (countDown > 0 && running && !cancelled) {
            // HTML and marquee ads get no per-second progress. The values sent are taken before
            // this tick's decrement, so a start of 3 sends 3, 2 and then 1.
            if (VastAdInfoManager.getPlayStatusListener(loader) != null && adInfo != null && adInfo.playMode != VastAdInfo.PlayMode.HTML && adInfo.playMode != VastAdInfo.PlayMode.MARQUEE) {
                VastAdInfoManager.getPlayStatusListener(loader).onTimesCountDown(loader.totalCountDown, countDown);
            }
            LogUtils.d("AD--", "while countdown: countDown=" + loader.totalCountDown);
            --countDown;
            --loader.totalCountDown;
            loader.reportTracking(VastAdInfoManager.getContext(loader), VastAdInfoManager.getCurrentDuration(loader), countDown, adInfo);
            try {
                // Because the flags are read only at the top of the loop, a pause or cancel takes
                // effect after this sleep, up to about a second later. An interrupt is only
                // printed and the loop goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("AD--", "VastAdCountDownThread done: countDown=" + loader.totalCountDown);
        if(adInfo == null){
            if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                VastAdInfoManager.getPlayStatusListener(loader).onAdFinished();
            }
        }
        if (adInfo != null && adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
            // For image ads, a positive total with this ad's own count used up means this ad is
            // done but time remains, so only onAdPlayed fires; a countDown of 3 with a total of 10
            // ends at 0 and 7. A paused image ad with both counts left fires nothing.
            if(loader.totalCountDown > 0){
                if (countDown <= 0) {
                    if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                        VastAdInfoManager.getPlayStatusListener(loader).onAdPlayed();
                    }
                }
            } else {
                if (VastAdInfoManager.getMonitorListener(loader) != null) {
                    VastAdInfoManager.getMonitorListener(loader).onDisplayAdEnd();
                }
                if (VastAdInfoManager.getPlayStatusListener(loader) != null) {
                    VastAdInfoManager.getPlayStatusListener(loader).onAdFinished();
                }
            }
        }
        if (adInfo != null && adInfo.playMode == VastAdInfo.PlayMode.HTML) {
            if (VastAdInfoManager.getMonitorListener(loader) != null) {
                VastAdInfoManager.getMonitorListener(loader).onDisplayAdEnd();
            }
            // A cancelled HTML or marquee ad still reports the display end, but does not get
            // onAdFinished.
            if (VastAdInfoManager.getPlayStatusListener(loader) != null && !cancelled) {
                VastAdInfoManager.getPlayStatusListener(loader).onAdFinished();
            }
        }
        if (adInfo != null && adInfo.playMode == VastAdInfo.PlayMode.MARQUEE) {
            if (VastAdInfoManager.getMonitorListener(loader) != null) {
                VastAdInfoManager.getMonitorListener(loader).onDisplayAdEnd();
            }
            if (VastAdInfoManager.getPlayStatusListener(loader) != null && !cancelled) {
                VastAdInfoManager.getPlayStatusListener(loader).onAdFinished();
            }
        }
    }
}
