/*
 * Lays out a horizontal row of FilmClassifyItemView tiles from a list of classify entities through
 * the base row's adapter. The category name and live-module flag are stored here and read by the
 * adapter: the flag when an item view is created, the name each time one is bound.
 */
package com.tv.wellavex.ui.main.film.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

public class FilmClassifyRowView extends KSBaseRowView<MoviesClassifyEntity> {
    private String catName;
    private boolean liveModule;

    public FilmClassifyRowView(Context context) {
        super(context);
        setItemHeight(158)
                .setAdapter(new FilmClassifyRowAdapter())
                .setItemSpacing(-228 / 8)
                .applyAdapter();
    }

    class FilmClassifyRowAdapter extends RowAdapter {

        private FilmClassifyRowAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // liveModule becomes the item's appMode only when the holder is created, so
            // setLiveModule must be called before views are made; items already created keep their
            // mode.
            FilmClassifyItemView itemView = new FilmClassifyItemView(getContext(), liveModule);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MoviesClassifyEntity classifyEntity = items.get(position);
            ((FilmClassifyItemView) holder.itemView).setData(classifyEntity);
            ((FilmClassifyItemView) holder.itemView).setTitle(catName);
        }
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setLiveModule(boolean liveModule) {
        this.liveModule = liveModule;
    }
}
