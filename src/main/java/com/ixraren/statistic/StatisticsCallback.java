package com.ixraren.statistic;

/**
 * 采集埋点接口
 */
public interface StatisticsCallback {
    /**
     * 播放之前调用
     */
    void onPreStarted(String vvid,String epgid, String collecionid, String sectionId, int playType, String type, String typeName, String userType);

    /**
     * 播放开始时调用
     */
    void onPrepared();

    /**
     * 播放错误停止时调用
     */
    void onError(String errorCode);

    /**
     * 播放停止时调用
     */
    void onVideoStoped(int ft,int bitrate, int bwtype, String cdnip,String rdch);

    /**
     * 播放缓冲开始调用
     */
    void onBufferingStart(int seekType);

    /**
     * 播放缓冲结束时调用
     */
    void onBufferingEnd(int seek_Type);

    /**
     * 暂停和重启时调用
     *
     * @param isPause 如果是点击暂停为true 如果是点击重启为false
     */
    void onBtnPauseOrResume(boolean isPause);

    /**
     * 在进行seek操作时调用
     *
     * @param isForward 是否快进
     */
    void onBtnSeek(boolean isForward);

    /**
     * 用户点击“菜单”按钮
     */
    void onBtnMenu();


}
