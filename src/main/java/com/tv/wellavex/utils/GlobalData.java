package com.tv.wellavex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between the old screens: the ids of the live programme that a just-installed
 * live app should open (read by PackageReceiver), the app list and the history ids.
 */
public class GlobalData {
    public static List appList = new ArrayList();
    public static String historyIds = "";
    public static String vstLiveId = "";
    public static String cibnChannelId = "";
    public static String dianshijiaChannelUrl = "";
    public static String moretvLiveData = "";
    public static String longlongId = "";
    public static String longlongType = "";
    public static String esportsGoId = "";
    public static String douyuRoomId = "";
    public static String beevideoChannelId = "";
    public static String mvId = "";
}
