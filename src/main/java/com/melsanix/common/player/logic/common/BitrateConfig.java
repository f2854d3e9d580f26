/*
 * Tracks playback stalls for one player. It counts stalls and keeps the earliest stall time, and
 * it tracks how long smooth play has lasted since the last stall. addLoadCount is called on each
 * stall and addPlayCount during normal play. isLoadLowToast and isLoadLow then compare the counts
 * with the toast and report thresholds.
 */
package com.melsanix.common.player.logic.common;

/**
 *  卡顿上报
 */
public class BitrateConfig {
    /**
     * For loadStartTime and playStartTime, a value of 0 means "not set". A real time of 0 is
     * therefore treated as unset.
     */
    public int loadCount = 0;//卡顿了几次
    public long loadStartTime = 0;//开始卡顿的起始时间
    public int playStartTime = 0;//开始播放的时间点

    public static BitrateConfig getDefault(){
        return new BitrateConfig();
    }

    /**
     * 添加一次卡顿
     *
     * @param nowVideoTime 当前播放的时间
     */
    public void addLoadCount(long nowVideoTime) {
        // A stall restarts the smooth-play run. loadStartTime keeps the smallest time seen: stalls
        // at 9000 and then 7000 leave it at 7000.
        this.loadCount++;
        this.playStartTime = 0;
        if (this.loadStartTime == 0) {
            this.loadStartTime = nowVideoTime;
        } else if (nowVideoTime < this.loadStartTime) {
            this.loadStartTime = nowVideoTime;
        }
        LogUtil.i("卡顿了，记录卡顿时间:" + this.loadStartTime +"，第"+loadCount+"次");
    }

    /**
     * 添加一次通畅播放，
     *
     * @param videoTime 当前播放的时间
     */
    public void addPlayCount(int videoTime) {
        // The first call anchors the run. A later call more than 60 after the anchor (the value of
        // PLAY_TIME_MAX) clears all stall data. Example: anchor 100, then 161 resets everything to
        // 0.
        if (this.playStartTime == 0) {
            this.playStartTime = videoTime;
        } else if (videoTime - this.playStartTime > 60) {//判断一定流畅播放后，清除卡顿数据
            this.loadCount = 0;
            this.loadStartTime = 0;
            this.playStartTime = 0;
            LogUtil.i("判断一定流畅播放后，清除卡顿数据:" + this.playStartTime);
        }
    }

    /**
     * 点播上报卡顿的最大次数
     */
    public final static int LOAD_NET_MAX = 6;

    /**
     * 点播上报卡顿Toast的次数
     */
    public final static int LOAD_NET_TOAST = 3;
    /**
     * 点播上报卡顿时间 6秒
     */
    public final static int LOAD_TIME_MAX = 6000;
    /**
     * 流畅播放超过该秒数后清除卡顿数据
     */
    public final static int PLAY_TIME_MAX = 60;

    public int getLoadCount() {
        return loadCount;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public int getPlayStartTime() {
        return playStartTime;
    }

    /**
     * 判断是否3次卡顿
     */
    public boolean isLoadLowToast(){
        // True only while the count equals LOAD_NET_TOAST exactly, so it stops being true at the
        // fourth stall.
        if (loadCount != 0 && loadStartTime != 0) {
            if (loadCount == LOAD_NET_TOAST) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否在6秒内卡了6次
     */
    public boolean isLoadLow(long nowVideoTime) {
        //卡顿达到6次即返回true，卡顿统计时间超过6秒则重置
            if (loadCount != 0 && loadStartTime != 0) {
                // Reaching LOAD_NET_MAX wins before the time check. Otherwise, once more than
                // LOAD_TIME_MAX has passed since loadStartTime, the count restarts and the start
                // moves to now. Example: start 1000, now 7500, count 4 gives 6500 > 6000, so count
                // becomes 0, start becomes 7500, and the result is false.
                if (loadCount >= LOAD_NET_MAX) {
                    return true;
                }
                LogUtil.i("卡顿:"+"loadCount" + loadCount + ",nowVideoTime:" + nowVideoTime
                        + ",loadStartTime:" + loadStartTime);
                if (nowVideoTime - loadStartTime > LOAD_TIME_MAX) {
                    //已经超过卡顿统计时间，超过就重置
                    this.loadCount = 0;
                    this.loadStartTime = nowVideoTime;
                    LogUtil.i("判断是否已经超过卡顿统计时间，超过就重置");
                    return false;
                }
            }
        return false;
    }

    public void resetLoad() {
        this.loadCount = 0;
        this.playStartTime = 0;
        this.loadStartTime = 0;
        LogUtil.i("卡顿重置");
    }

    public String getLogTest() {
        return "记录卡顿 :" + loadCount;
    }

}
