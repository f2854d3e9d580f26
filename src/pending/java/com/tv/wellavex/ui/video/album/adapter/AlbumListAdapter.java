/*
 * Shows album view-models in a RecyclerView, each row an AlbumItemView. Every row shares one
 * AlbumCollectView and one click listener, both read when the row is created. The page, source and
 * from statistic names are also fixed at row creation, while the statistic-enabled flag and the
 * row position are applied on every bind.
 */
package com.tv.wellavex.ui.video.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumItemView;

import java.util.List;

import unnamed.ViewTransitionListener;

public class AlbumListAdapter extends RecyclerView.Adapter implements ViewTransitionListener {
    /**
     * Kept by reference. A null list yields zero rows.
     */
    public List<AlbumListBeanVM> albums;
    /**
     * Given to each new row through setUpView, so it must be set before rows are created.
     */
    public AlbumCollectView collectView;
    /**
     * Read only in onCreateViewHolder. Rows created earlier keep the listener they were given.
     */
    public AlbumItemView.OnAlbumItemClickListener itemClickListener;

    // 统计的相关参数
    public boolean statisticEnabled;
    /**
     * These three names go into each AlbumItemView's constructor. Changing them later affects only
     * rows created afterwards.
     */
    public String statisticPageName;
    public String statisticSourceName;
    public String statisticFromName;

    /**
     * Unlike the names, this flag is read on every bind, so a change shows once rows are rebound.
     */
    public void setStatisticEnabled(boolean statisticEnabled) {
        this.statisticEnabled = statisticEnabled;
    }

    public void setStatisticPageName(String statisticPageName) {
        this.statisticPageName = statisticPageName;
    }

    public void setStatisticSourceName(String statisticSourceName) {
        this.statisticSourceName = statisticSourceName;
    }

    @Override
    public int getItemCount() {
        return albums == null || albums.isEmpty() ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((AlbumItemView) viewHolder.itemView).setStatisticParam(statisticEnabled, position);
        ((AlbumItemView) viewHolder.itemView).setData(albums.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlbumItemView albumItemView = new AlbumItemView(parent.getContext(), statisticPageName, statisticSourceName, statisticFromName);
        albumItemView.setUpView(collectView);
        albumItemView.setOnItemClickListener(itemClickListener);
        return new AlbumViewHolder(albumItemView);
    }

    @Override
    public void onTransition(View fromView, View toView, boolean fromOut, boolean toOut, float progress) {

    }

    public void setCollectView(AlbumCollectView collectView) {
        this.collectView = collectView;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the same list the adapter uses, so changes to it change the rows on the next
     * refresh.
     */
    public List<AlbumListBeanVM> getAlbums() {
        return albums;
    }

    /**
     * Does not notify the RecyclerView. The caller must refresh after replacing the list.
     */
    public void setAlbums(List<AlbumListBeanVM> albums) {
        this.albums = albums;
    }

    public void setStatisticFromName(String statisticFromName) {
        this.statisticFromName = statisticFromName;
    }

}
