package com.tv.wellavex.utils;

import com.tv.wellavex.bean.FindAppsDataBean;

import java.util.List;

/** The catalogue of player apps, once loaded from the server; null before. */
public class AppDataHolder {
    public static List<FindAppsDataBean> apps;
}
