/*
 * Handles the reply to a short-video list request for ShortVideoActivity, as a first load or a
 * load-more page depending on loadMore. A first load fills the activity's item list, shows the
 * current item's play count, marks the first item as playing, binds the adapter to the list view
 * and gives it focus. A load-more page is appended to the adapter and its first new row is
 * highlighted. Each non-empty page advances startPage, so the next request asks for the following
 * page.
 */
package com.tv.wellavex.activity;

import com.dalsaria.net.callback.HttpCallback;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;

import java.util.List;

final class ShortVideoDataCallback extends HttpCallback {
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
                List<ShortVideoTopItemEntity> items = shortVideoListModel.items;
                if (items != null && !items.isEmpty()) {
                    activity.itemBeans.addAll(items);
                    // The play count is read from itemBeans at currentIndex after the new items
                    // have been appended.
                    activity.viewsText.setText(activity.itemBeans.get(activity.currentIndex).allnum + "次播放");
                    activity.startPage++;
                    // The flag is set on the response's own first element, which is the same list
                    // handed to the adapter next.
                    items.get(0).isPlaying = true;
                    activity.adapter.setItems(items);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setSelection(0);
                    activity.listView.requestFocus();
                    activity.shortVideoLayout.setFocusable(true);
                }
            } else {
                // Any non-null load-more response clears isLoading, even an empty page. A failure
                // clears it in onError; a null response does not.
                activity.isLoading = false;
                List<ShortVideoTopItemEntity> items = shortVideoListModel.items;
                if (items != null && !items.isEmpty()) {
                    activity.itemBeans.addAll(items);
                    activity.startPage++;
                    activity.adapter.addItems(items);
                    // The count minus the page size is the index of the first appended row: with
                    // 20 rows and a page of 10, the count becomes 30 and row 20 is highlighted.
                    activity.listView.highlightItem(false, activity.adapter.getCount() - items.size());
                }
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        if (loadMore) {
            activity.isLoading = false;
        }
    }

    @Override
    public final void onResponse(String response0) {
    }
}
