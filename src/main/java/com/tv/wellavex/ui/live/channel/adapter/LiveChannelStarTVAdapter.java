/*
 * Binds LiveChannelsEntity rows to LiveChannelStarTVItemView cells in a RecyclerView. The isLeTV
 * and place flags apply to the whole list and are pushed into each cell on every bind. Flags
 * changed after binding only reach cells once they are rebound, for example after
 * notifyDataSetChanged.
 */
package com.tv.wellavex.ui.live.channel.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.live.channel.view.LiveChannelStarTVItemView;

import java.util.List;

import app.focus.DualViewListener;

public class LiveChannelStarTVAdapter extends RecyclerView.Adapter implements DualViewListener {
    public List<LiveChannelsData.LiveChannelsEntity> items;
    public boolean isLeTV = false;

    public void setPlace(boolean place) {
        this.place = place;
    }

    public boolean place;

    public void setItems(List<LiveChannelsData.LiveChannelsEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero rows, so binding never reads from a null list.
        if (items != null && !items.isEmpty()) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LiveChannelStarTVItemView) holder.itemView).setIsLeTV(isLeTV);
        ((LiveChannelStarTVItemView) holder.itemView).setPlace(place);
        ((LiveChannelStarTVItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveChannelStarTVItemView view = new LiveChannelStarTVItemView(parent.getContext());
        // One cell type for all rows; viewType is ignored.
        return new StarTVViewHolder(view);
    }

    @Override
    public void onPairChanged(View view, View view1, boolean b, boolean b1, float v) {

    }

    private class StarTVViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public StarTVViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    public void setIsLeTV(boolean isLeTV) {
        this.isLeTV = isLeTV;
    }

}
