package com.tv.wellavex.activity;

import android.view.View;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.LiveBuyData;
import com.tv.wellavex.bean.LiveBuyDataItem;

import java.util.List;

/**
 * The live-shopping page's data: lists the categories, finds the program the intent names (else
 * the first category, where a random program plays) and plays it; no data shows the no-net panel.
 */
final class LiveDataCallback extends HttpCallback<LiveBuyData> {
    private final LiveBuyVideoActivity activity;

    LiveDataCallback(LiveBuyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveBuyData data) {
        List<LiveBuyDataItem> items = data == null ? null : data.getItem();
        if (items == null || items.isEmpty()) {
            onError(null);
            return;
        }
        LiveBuyVideoActivity.findChannelPosition(activity, items);
        if (activity.currentCategory == -1) {
            activity.currentCategory = 0;
        }
        activity.categoryIndex = activity.currentCategory;
        LiveBuyVideoActivity.populateCategoryList(activity, items);
        LiveBuyVideoActivity.startInitialProgram(activity, items);
        LiveBuyVideoActivity.scheduleAutoHide(activity);
    }

    @Override
    public void onError(Exception exception) {
        activity.loadingView.dismiss();
        activity.noNetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(String response) {
    }
}
