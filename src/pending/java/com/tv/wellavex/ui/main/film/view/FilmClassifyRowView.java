package com.tv.wellavex.ui.main.film.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

/**
 * One horizontal row of category tiles. Its 158 height matches the item view.
 */
public class FilmClassifyRowView extends KSBaseRowView<MoviesClassifyEntity> {
    private String catName;
    private boolean liveModule;

    public FilmClassifyRowView(Context context) {
        super(context);
        // -228 / 8 is integer division and gives -28 (the .5 is dropped), so tiles sit with a
        // negative gap.
        setRowHeight(158)
                .setFocusMemory(true)
                .setRowAdapter(new FilmClassifyRowAdapter())
                .setItemSpace(-228 / 8)
                .build();
    }

    class FilmClassifyRowAdapter extends BaseRowAdapter {

        private FilmClassifyRowAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // liveModule is read only when a holder is created. setLiveModule must run before the
            // row is filled, and earlier holders keep the old mode.
            FilmClassifyItemView itemView = new FilmClassifyItemView(getContext(), liveModule);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // catName is copied on every bind, so a later setCatName reaches tiles only once they
            // are rebound.
            MoviesClassifyEntity classifyEntity = dataList.get(position);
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
