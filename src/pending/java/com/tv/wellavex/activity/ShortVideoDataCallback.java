package com.tv.wellavex.activity;

import com.dalsaria.a.c.callback.Callback;
import com.tv.wellavex.bean.ShortVideoListModel;

import java.util.List;

/**
 * loadMore false loads the first page into a fresh adapter and focuses it. loadMore true appends
 * to the existing adapter.
 */
final class ShortVideoDataCallback extends Callback {
    private boolean loadMore;
    private ShortVideoActivity activity;

    ShortVideoDataCallback(ShortVideoActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onSuccess(Object response) {
        ShortVideoListModel shortVideoListModel = (ShortVideoListModel) response;
        if (shortVideoListModel != null) {
            if (!loadMore) {
                List<ShortVideoListModel.ItemsBean> items = shortVideoListModel.items;
                if (items != null && !items.isEmpty()) {
                    activity.items.addAll(items);
                    // selectedIndex must already be a valid index into activity.items after the
                    // add.
                    activity.viewsView.setText(activity.items.get(activity.selectedIndex).allnum + "次播放");
                    // defaultIndex advances only when a page returns items.
                    activity.defaultIndex++;
                    // The first item of the first page is marked as playing.
                    items.get(0).isPlaying = true;
                    activity.relatedAdapter.setItems(items);
                    activity.listView.setAdapter(activity.relatedAdapter);
                    activity.listView.setSelection(0);
                    activity.listView.requestFocus();
                    activity.playerLayout.setFocusable(true);
                }
            } else {
                // Any non-null load-more response clears firstLoad, even an empty page. A failure
                // or null response does not.
                activity.firstLoad = false;
                List<ShortVideoListModel.ItemsBean> items = shortVideoListModel.items;
                if (items != null && !items.isEmpty()) {
                    activity.items.addAll(items);
                    activity.defaultIndex++;
                    activity.relatedAdapter.addItems(items);
                    // Refresh starts at the first appended row: 20 rows after adding 10 gives 10.
                    activity.listView.refreshFrom(false, activity.relatedAdapter.getCount() - items.size());
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final void onResponse(String response0) {
    }
}
