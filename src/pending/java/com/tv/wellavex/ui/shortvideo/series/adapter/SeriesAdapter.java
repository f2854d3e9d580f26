/*
 * Lists recommended series in a RecyclerView, with one SeriesItemView per bean. Each view created
 * here reports back to this adapter. The adapter passes focus and action events, with their bean,
 * to the single OnSeriesAdapterListener, while it receives reset events and drops them.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemView;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter implements SeriesItemView.OnSeriesItemViewListener {

    public OnSeriesAdapterListener listener;

    /**
     * Starts as an empty list, so getItemCount returns zero before any data is set.
     */
    public List<SeriesVideoListBean.RecomSeriesBean> seriesList = new ArrayList<>();

    public void setSeriesList(List<SeriesVideoListBean.RecomSeriesBean> seriesList) {
        // Replaces the list by reference and posts no change notification; getItemCount calls
        // size() without a null check, so passing null makes the next count throw
        // NullPointerException.
        this.seriesList = seriesList;
    }

    public List<SeriesVideoListBean.RecomSeriesBean> getSeriesList() {
        return seriesList;
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeriesItemView) holder.itemView).setData(seriesList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        SeriesItemView view = new SeriesItemView(viewGroup.getContext());
        // The adapter registers itself on every item view it creates, so item events reach
        // onSeriesItemAction.
        view.setOnSeriesItemViewListener(this);

        return new SeriesViewHolder(view);
    }

    public void setOnSeriesAdapterListener(OnSeriesAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Reset events from items end here; nothing is forwarded.
     */
    @Override
    public void onSeriesItemReset() {

    }

    @Override
    public void onSeriesItemAction(boolean hasFocus, SeriesVideoListBean.RecomSeriesBean bean) {

        // Events are dropped while no adapter listener is set.
        if (listener != null) {
            listener.onSeriesAction(hasFocus, bean);
        }
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {

        public SeriesViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSeriesAdapterListener {
        void onSeriesAction(boolean hasFocus, SeriesVideoListBean.RecomSeriesBean bean);
    }
}
