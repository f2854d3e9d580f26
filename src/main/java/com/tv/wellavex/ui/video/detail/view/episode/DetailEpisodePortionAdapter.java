/*
 * Supplies one DetailEpisodePortionItemView row per EpisodePortionEntityVM in the list.
 * setPortions only swaps the reference, so the caller must notify the adapter before the rows
 * change; a null list gives zero rows.
 */
package com.tv.wellavex.ui.video.detail.view.episode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.view.episode.vm.EpisodePortionEntityVM;

import java.util.List;

/**
 * @desciption 选集分部适配器
 */
public class DetailEpisodePortionAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount and onBindViewHolder; null is allowed and counts as an empty list.
     */
    public List<EpisodePortionEntityVM> portions;

    public void setPortions(List<EpisodePortionEntityVM> portions) {
        this.portions = portions;
    }

    @Override
    public int getItemCount() {
        return portions == null ? 0 : portions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodePortionEntityVM episodePortionEntity = portions.get(position);
        // A null entry returns early, leaving the recycled row with whatever data it was last
        // bound to.
        if (episodePortionEntity == null)
            return;
        EpisodePortionEntityVM entityVM = portions.get(position);
        // The cast holds because onCreateViewHolder creates only DetailEpisodePortionItemView
        // rows.
        DetailEpisodePortionItemView itemView = (DetailEpisodePortionItemView) holder.itemView;
        itemView.setData(entityVM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailEpisodePortionItemView itemView = new DetailEpisodePortionItemView(parent.getContext());
        return new PortionViewHolder(itemView);
    }

    public class PortionViewHolder extends RecyclerView.ViewHolder {

        public PortionViewHolder(View itemView) {
            super(itemView);
        }
    }

}
