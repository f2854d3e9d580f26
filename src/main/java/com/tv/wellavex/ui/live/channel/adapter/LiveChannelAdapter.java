/*
 * Feeds a list of LiveChannelItemData rows into a RecyclerView with one LiveChannelItemView per
 * row. The adapter holds catid and catData once for the whole list. Each bind copies both into the
 * cell before handing over that row's data, so the setters should run before the list is bound.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.live.channel.view.LiveChannelItemView;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;

import java.util.List;

import app.focus.DualViewListener;

public class LiveChannelAdapter extends RecyclerView.Adapter implements DualViewListener {
    public List<LiveChannelItemData> items;
    public String catid;

    public void setCatData(LiveCatData catData) {
        this.catData = catData;
    }

    public LiveCatData catData;

    public void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so onBindViewHolder is never
        // asked for a position while items is null.
        if (items != null && !items.isEmpty()) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((LiveChannelItemView) holder.itemView).catid = catid;
        ((LiveChannelItemView) holder.itemView).setArgsData(catData);
        ((LiveChannelItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a new item view built from the parent's context, whatever viewType is
        // passed.
        LiveChannelItemView view = new LiveChannelItemView(parent.getContext());
        return new ChannelViewHolder(view);
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    @Override
    public void onPairChanged(View view, View view1, boolean b, boolean b1, float v) {

    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
