package com.dalsaria.andes.bean;

import java.io.Serializable;

/**
 * One app of AppInfoList: the "more" screen reads each as its app details,
 * com.tv.wellavex.ui.more.model.AppInfo, whose fields it has.
 */
public class AppInfo extends com.tv.wellavex.ui.more.model.AppInfo implements Serializable {
}
