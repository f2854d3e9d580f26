package com.tv.wellavex.activity;

import android.widget.GridView;

import app.http.callback.HttpCallback;
import okhttp3.Call;

import com.tv.wellavex.R;
import com.tv.wellavex.adapter.RecommendedVideoAdapter;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.BootRecommendedVideoData;

import java.util.List;

/**
 * Shows the boot recommendations on the screen when there are at least three (the first three
 * fill the three cards), then keeps the show time; with fewer the screen closes.
 */
final class RecommendedCallback extends HttpCallback<BootRecommendedData> {
    private BootRecommendedActivity activity;

    RecommendedCallback(BootRecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BootRecommendedData data) {
        List<BootRecommendedVideoData> items = data == null ? null : data.getItem();
        if (items == null || items.size() < 3) {
            activity.finish();
            return;
        }
        GridView gridView = (GridView) activity.findViewById(R.id.gridView);
        gridView.setAdapter(new RecommendedVideoAdapter(activity, R.layout.adapter_boot_recommended, items.subList(0, 3)));
        BootRecommendedActivity.access$400(activity);
    }

    @Override
    public final void onResponse(String content) {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
    }
}
