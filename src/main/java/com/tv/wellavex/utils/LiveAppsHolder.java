package com.tv.wellavex.utils;

import java.util.List;

/**
 * The apps that play the live channel picked last, for the app-finding screen: a channel list's
 * (ChannelNameData) or the search centre's hot live category's (AllSearchLiveDataBean) apps.
 */
public class LiveAppsHolder {
    public static List<?> livesList;
}
