/*
 * Receives the recommended-video list and either shows the overlay or stops the service. With
 * three or more items it keeps the first three, builds a RecommendedVideoAdapter for the grid and
 * shows the card at selectedIndex. It then adds rootView to the window manager and records a start
 * time. A null reply, or fewer than three items, stops the service. BootTimeCallback later reads
 * the stored start time to decide whether to start the service again.
 */
package com.tv.wellavex.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.http.callback.HttpCallback;
import okhttp3.Call;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.RecommendedVideoAdapter;
import app.net.ApiRequests;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;

import java.util.ArrayList;
import java.util.List;

final class RecommendDataCallback extends HttpCallback {
    private BootRecommendedService service;

    RecommendDataCallback(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Object t) {
        // The raw HttpCallback passes an Object, which is cast here; a reply of any other type
        // throws ClassCastException.
        BootRecommendedData data = (BootRecommendedData) t;
        boolean shouldStopService = false;
        if (data != null) {
            List items = data.getItem();
            int i;
            if (items == null || items.isEmpty()) {
                shouldStopService = true;
            } else if (items.size() == 3) {
                this.service.videos = items;
                this.service.movieCount = items.size();
                this.service.adapter = new RecommendedVideoAdapter(this.service.getApplicationContext(), R.layout.adapter_boot_recommended, items);
                this.service.gridView.setAdapter(this.service.adapter);
                this.service.hideAllCards();
                this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                // WindowManager throws if the same view is added twice, so this must run once per
                // rootView. It runs after the adapter and highlight are set.
                this.service.windowManager.addView(this.service.rootView, this.service.layoutParams);
                // the grid takes the focus onStartCommand asked for only now that it has posters
                this.service.gridView.requestFocus();
                // A 13-digit millisecond clock value is stored directly as the start time. Any
                // other length asks the server for its time instead, and StartTimeCallback stores
                // that reply in milliseconds.
                long now = System.currentTimeMillis();
                if (now != 0) {
                    String currentTime = String.valueOf(now);
                    if (!TextUtils.isEmpty(currentTime)) {
                        if (currentTime.length() != 13) {
                            ApiRequests.getServerTime(this.service, new StartTimeCallback(this.service));
                        } else {
                            AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, System.currentTimeMillis());
                        }
                    }
                }
            } else if (items.size() >= 3) {
                // For more than three items, say five, the loop copies indices 0 to 2 and skips 3
                // and 4, so the grid and movieCount get three entries.
                if (items.size() > 3) {
                    // 只取前三条
                    List firstItems = new ArrayList();
                    i = 0;
                    while (i < items.size()) {
                        if (i < 3) {
                            firstItems.add(items.get(i));
                        }
                        i++;
                    }
                    // From here the steps match the exactly-three branch, applied to the trimmed
                    // list.
                    this.service.videos = firstItems;
                    this.service.movieCount = firstItems.size();
                    this.service.adapter = new RecommendedVideoAdapter(this.service.getApplicationContext(), R.layout.adapter_boot_recommended, firstItems);
                    this.service.gridView.setAdapter(this.service.adapter);
                    this.service.hideAllCards();
                    this.service.cardViews.get(this.service.selectedIndex).setVisibility(View.VISIBLE);
                    this.service.windowManager.addView(this.service.rootView, this.service.layoutParams);
                    this.service.gridView.requestFocus();
                    long currentTime2 = System.currentTimeMillis();
                    if (currentTime2 != 0) {
                        String now2 = String.valueOf(currentTime2);
                        if (!TextUtils.isEmpty(now2)) {
                            if (now2.length() != 13) {
                                ApiRequests.getServerTime(this.service, new StartTimeCallback(this.service));
                            } else {
                                AppUtils.putConfigLong(PrefKey.GET_START_APP_TIME, System.currentTimeMillis());
                            }
                        }
                    }
                }
            } else {
                shouldStopService = true;
            }
        } else {
            shouldStopService = true;
        }
        if (shouldStopService) {
            this.service.stopRecommendService();
        }
    }

    @Override
    public final void onFailure(Call call, Exception e) {
    }

    @Override
    public final void onResponse(String content) {
    }
}
