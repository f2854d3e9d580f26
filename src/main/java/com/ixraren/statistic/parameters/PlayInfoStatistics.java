package com.ixraren.statistic.parameters;

/** Counters and facts of one play, collected by StatisticsManager and sent when it ends. */
public class PlayInfoStatistics {
    public String vvid;
    public String epgid;
    public String collecionid;
    public String sectionId;
    public int playType;
    public String type;
    public String typeName;
    public String userType;
    public int startUpTimes;
    public int bufferingTimesInMillsec;
    public int bufferingCounts;
    public int dragBufferingTimesInMillsec;
    public int dragBufferingCounts;
    public int seekTimes;
    public int watchTime;
    public int ft;
    public int bitrate;
    public int bwtype;
    public int playSuccess;
    public int sdkstart;
    public String errorCode;
    public String cdnip;
    public String rdch;
    public String bbt;
    public int click_btn_pause;
    public int click_btn_resume;
    public int click_btn_forward;
    public int click_btn_backward;
    public int click_btn_menu;

    @Override
    public String toString() {
        return "PlayInfoStatistics{vvid=" + vvid + ", epgid=" + epgid + ", cid=" + collecionid + ", playType=" + playType
                + ", startUp=" + startUpTimes + ", buffering=" + bufferingCounts + ", seek=" + seekTimes
                + ", watch=" + watchTime + ", ft=" + ft + ", error=" + errorCode + "}";
    }
}
