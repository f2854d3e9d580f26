/*
 * Counts playback stalls to decide when to show a warning and when to treat the network as too
 * slow. addLoadCount records each stall and keeps the earliest stall time. addPlayCount clears all
 * stall data once playback runs past PLAY_TIME_MAX without a new stall. isLoadLowToast and
 * isLoadLow read the count, and isLoadLow also restarts it when the window exceeds LOAD_TIME_MAX.
 */
package com.video.player.common;

public class BitrateConfig {
    //判断是否已经超过卡顿统计时间，超过就清除卡顿数据:当前卡顿时间减去第一次记录的卡顿时间
    private static final int LOAD_TIME_MAX = 6000;

    //超过上一次记录播放时间60秒，就清除卡顿记录重新开始计算
    private static final int PLAY_TIME_MAX = 60;

    //卡顿几次开始出toast
    private static final int LOAD_NET_TOAST = 3;

    //卡顿达到多少次，就判定为网络过低
    private static final int LOAD_NET_MAX = 6;

    //卡顿次数
    private int loadCount = 0;

    //记录第一次卡顿的开始时间
    private long loadStartTime = 0;

    //距离解除那一次卡顿在播放1分钟以后，就清了卡顿的次数
    private int playStartTime = 0;

    public static BitrateConfig getDefault() {
        BitrateConfig bitrateConfig = new BitrateConfig();
        return bitrateConfig;
    }

    public void addLoadCount(long nowTime) {
        loadCount++;
        // Any stall cancels the smooth-play timer, so addPlayCount must start a fresh window
        // afterwards.
        playStartTime = 0;
        // Zero means no stall is recorded, and both checks below treat it that way.
        if (loadStartTime == 0) {
            loadStartTime = nowTime;
        }
        if (nowTime < loadStartTime) {
            loadStartTime = nowTime;
        }
        LogUtil.i("卡顿了，记录卡顿时间:" + loadStartTime + "，第" + loadCount + "次");
    }

    //判断一定流畅播放后，清除卡顿数据:
    public void addPlayCount(int nowTime) {
        // The first call only records a start point; for example, a start of 10 and a later call
        // at 71 gives 61 > 60, which clears everything.
        if (playStartTime == 0) {
            playStartTime = nowTime;
            return;
        }
        if ((nowTime - playStartTime) > PLAY_TIME_MAX) {
            loadCount = 0;
            loadStartTime = 0;
            playStartTime = 0;
            LogUtil.i("判断一定流畅播放后，清除卡顿数据:" + playStartTime);
        }
    }

    public void resetLoad() {
        loadCount = 0;
        playStartTime = 0;
        loadStartTime = 0;
        LogUtil.i("卡顿重置");
    }

    public boolean isLoadLowToast() {
        if (loadCount == 0 || loadStartTime == 0) {
            return false;
        }
        // This tests equality, not >=, so it returns true only on the third stall and false for
        // later ones.
        if (loadCount == LOAD_NET_TOAST) {
            return true;
        }
        return false;
    }

    public boolean isLoadLow(long nowVideoTime) {
        if (loadCount == 0 || loadStartTime == 0) {
            return false;
        }
        if (loadCount >= LOAD_NET_MAX) {
            return true;
        }
        LogUtil.i("卡顿:loadCount" + loadCount
                + ",nowVideoTime:" + nowVideoTime + ",loadStartTime:" + loadStartTime);
        //判断是否已经超过卡顿统计时间，超过就重置
        if ((nowVideoTime - loadStartTime) > LOAD_TIME_MAX) {
            loadCount = 0;
            loadStartTime = nowVideoTime;
            LogUtil.i("判断是否已经超过卡顿统计时间，超过就重置");
        }
        return false;
    }

    public String getLogTest() {
        return "记录卡顿 :" + loadCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public int getPlayStartTime() {
        return playStartTime;
    }
}
