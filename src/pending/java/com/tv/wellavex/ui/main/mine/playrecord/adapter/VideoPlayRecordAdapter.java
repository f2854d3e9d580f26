/*
 * Shows search-result beans from a play record as ClassifyVideosItemView rows in a RecyclerView.
 * setData keeps the caller's list by reference and does not notify. appendData adds to that stored
 * list and redraws the whole list. Focus callbacks are accepted and ignored.
 */
package com.tv.wellavex.ui.main.mine.playrecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.classify.view.ClassifyVideosItemView;

import java.util.List;

import unnamed.ItemFocusCallback;

public class VideoPlayRecordAdapter extends RecyclerView.Adapter implements ItemFocusCallback {
    public List<SearchDataBean> items;
    @Override
    public void onItemFocusChanged(View oldFocus, View newFocus, boolean animated, boolean isPlay, float scale) {
    }
    public void appendData(List<SearchDataBean> items) {
        // Appends made before setData are dropped. Once a list is stored, the argument must be
        // non-null because addAll is called on it. Unlike the short-video adapter, an empty append
        // still triggers a full redraw.
        if (this.items!=null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setData(List<SearchDataBean> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (null == items || items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ClassifyVideosItemView items.
        ClassifyVideosItemView view = (ClassifyVideosItemView) holder.itemView;
        view.setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifyVideosItemView itemView = new ClassifyVideosItemView(parent.getContext());
        VideoPlayViewHolder itemViewHolder = new VideoPlayViewHolder(itemView);
        return itemViewHolder;
    }

    public class VideoPlayViewHolder extends RecyclerView.ViewHolder {
        public VideoPlayViewHolder(View itemView) {
            super(itemView);
        }
    }
}
