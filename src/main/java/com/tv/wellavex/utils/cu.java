package com.tv.wellavex.utils;

import com.tv.wellavex.bean.ChannelNameData;

import java.util.List;

/** The apps that play the live channel picked last, for the app-finding screen. */
public class cu {
    public static List<ChannelNameData.ChannelListEntity.AppEntity> livesList;
}
