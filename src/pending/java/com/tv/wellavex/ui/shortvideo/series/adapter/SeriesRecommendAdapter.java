/*
 * Lists the videos related to a series in a RecyclerView, with one SeriesRecommendItemView per
 * entry. onBindViewHolder gives each view its data and its adapter position. When a view reports
 * focus or an action, it sends a position back to this adapter. The adapter passes that position
 * to the OnRecommendListener, which can look the entry up through getRelatedVideos.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.view.SeriesRecommendItemView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import java.util.List;

public class SeriesRecommendAdapter extends RecyclerView.Adapter implements SeriesRecommendItemView.OnSeriesRecommendItemViewListener {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<ShortVideoDetailModel.RelatedVideoList> relatedVideos;

    public OnRecommendListener listener;

    public void setRelatedVideos(List<ShortVideoDetailModel.RelatedVideoList> relatedVideos) {
        // Keeps the caller's reference; no change notification is posted.
        this.relatedVideos = relatedVideos;
    }

    public List<ShortVideoDetailModel.RelatedVideoList> getRelatedVideos() {
        return relatedVideos;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero.
        return (relatedVideos != null && !relatedVideos.isEmpty()) ? relatedVideos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeriesRecommendItemView) holder.itemView).setData(relatedVideos.get(position));
        ((SeriesRecommendItemView) holder.itemView).setItemPosition(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        SeriesRecommendItemView view = new SeriesRecommendItemView(viewGroup.getContext());
        // Every created view reports to this adapter, which is how onRecommendItemAction receives
        // events.
        view.setOnSeriesRecommendItemViewListener(this);

        return new RecommendViewHolder(view);
    }

    public void setOnSeriesRecommendAdapterListener(OnRecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecommendItemAction(boolean hasFocus, int position) {

        // The position is passed on unchanged; with no listener set, the event is dropped.
        if (listener != null) {
            listener.onItemAction(hasFocus, position);
        }
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnRecommendListener {
        void onItemAction(boolean hasFocus, int position);
    }
}
