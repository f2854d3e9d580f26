package com.tv.wellavex.activity;

import android.view.View;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.utils.AppDataHolder;

import java.util.List;

/**
 * The player catalogue for FindLiveAppsActivity: kept in AppDataHolder, then the apps of the
 * live category are shown; without it the "no network" panel shows.
 */
final class AppListCallback extends HttpCallback<List<FindAppsDataBean>> {
    private final FindLiveAppsActivity activity;

    AppListCallback(FindLiveAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FindAppsDataBean> apps) {
        AppDataHolder.apps = apps;
        activity.emptyLayout.setVisibility(View.INVISIBLE);
        activity.appGrid.setVisibility(View.VISIBLE);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.loadLiveApps();
    }

    @Override
    public void onError(Exception exception) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(String response) {
    }
}
