package com.tv.wellavex.ui.more.view;

import com.dalsaria.andes.bean.AppInfoList;

/** Hears the answer of the "more" screen's app list request. */
public interface AppListListener {

    /** The server's app list (the market, the assistant, this app, and the installed apps it knows). */
    void onAppListLoaded(AppInfoList apps);

    /** The request failed or the server answered nothing. */
    void onDataEmpty();
}
