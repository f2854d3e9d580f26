package com.norlelor.video.player.interact.recorder.data;

/**
 * 抽象播放互动记录的重要信息
 */
public interface IIVPlaybackHistory {

    /**
     * 播放节点的 tvId.
     *
     * @return tvid
     */
    String getTvid();

    /**
     * 播放最后的一个视频的位置.
     *
     * @return 播放时间
     */
    String getPlayTime();

    /**
     * 用于update历史记录的脚本
     *
     * @return 脚本链接字符串
     */
    String getLaunchvideoScriptUrl();
}
