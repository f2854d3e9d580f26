/*
 * Shows short-video history items in a RecyclerView, one ShortVideoRecentPlayItemView per item.
 * setData stores the caller's list by reference without notifying, while appendData grows that
 * same list and redraws. So setData must run first, and it must pass a mutable list. Focus
 * callbacks are accepted and ignored.
 */
package com.tv.wellavex.ui.main.mine.playrecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.main.mine.playrecord.view.ShortVideoRecentPlayItemView;

import java.util.List;

import unnamed.ItemFocusCallback;

public class ShortVideoRecentPlayAdapter extends RecyclerView.Adapter implements
        ItemFocusCallback {

    public List<ShortVideoHistoryRecordInfo.ItemsBean> items;
    @Override
    public void onItemFocusChanged(View oldFocus, View newFocus, boolean animated, boolean isPlay, float scale) {
    }

    public void appendData(List<ShortVideoHistoryRecordInfo.ItemsBean> items) {
        if (items != null && !items.isEmpty()) {
            // A null stored list, or one that cannot grow, throws here. Null or empty input is
            // skipped without a redraw.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setData(List<ShortVideoHistoryRecordInfo.ItemsBean> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Before setData the list is null and counts as empty, so nothing is shown.
        if (null == items || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ShortVideoRecentPlayItemView
        // items.
        ShortVideoRecentPlayItemView view = (ShortVideoRecentPlayItemView) holder.itemView;
        view.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoRecentPlayItemView itemView = new ShortVideoRecentPlayItemView(parent.getContext());
        RecentPlayViewHolder itemViewHolder = new RecentPlayViewHolder(itemView);
        return itemViewHolder;
    }

    public class RecentPlayViewHolder extends RecyclerView.ViewHolder {
        public RecentPlayViewHolder(View itemView) {
            super(itemView);
        }
    }
}
