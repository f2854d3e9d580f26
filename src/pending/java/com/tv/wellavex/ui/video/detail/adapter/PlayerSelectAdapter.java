/*
 * Shows PlayerSelectEntity items as DetailPlayerItemView rows. The holder keeps a typed reference
 * to its view, so binding needs no cast. Callers assign items directly from outside, and a null
 * list counts as zero rows.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.view.DetailPlayerItemView;

import java.util.List;

import unnamed.PlayerSelectEntity;

/**
 * @desciption 选择播放器播放适配器
 */
public class PlayerSelectAdapter extends RecyclerView.Adapter<PlayerSelectAdapter.PlayerViewHolder> {

    public List<PlayerSelectEntity> items;

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailPlayerItemView itemView = new DetailPlayerItemView(parent.getContext());
        return new PlayerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        // This index reads items without a null check; it is only reached for positions below the
        // size getItemCount reported.
        holder.playerItemView.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        public DetailPlayerItemView playerItemView;

        public PlayerViewHolder(DetailPlayerItemView itemView) {
            super(itemView);
            playerItemView = itemView;
        }
    }

}
