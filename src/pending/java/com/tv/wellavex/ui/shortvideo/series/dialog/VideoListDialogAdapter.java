/*
 * Lists a dialog's video items in a RecyclerView with two row types: playable items and ad
 * placeholders. Playable rows get a VideoListDialogItemView that reports item changes back to this
 * adapter. The adapter then passes those changes to one outer listener.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecyclerLayoutHelper;

public class VideoListDialogAdapter extends RecyclerView.Adapter implements VideoListDialogItemView.OnItemChangeListener {

    /**
     * The empty default is always replaced by the constructor argument. getItemCount calls size()
     * with no null check, so the list passed in must be non-null.
     */
    public List<ShortVideoTopItemEntity> items = new ArrayList<>();
    public OnVideoListDialogAdapterListener listener;

    public VideoListDialogAdapter(List<ShortVideoTopItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ad entries map to view type 1 and all others to 0. onCreateViewHolder and
        // onBindViewHolder both branch on these two values.
        return items.get(position).isAd() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows are bare View placeholders, so only type 0 rows are cast and bound.
        if (getItemViewType(position) == 0) {
            VideoListDialogItemView itemView = (VideoListDialogItemView) holder.itemView;
            itemView.setData(items.get(position));
            // The row keeps its position so that it can report it later through onItemChanged.
            itemView.setItemPos(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            VideoListDialogItemView itemView = new VideoListDialogItemView(parent.getContext());
            // The adapter itself is each row's listener. It passes the row's position on through
            // onItemChanged.
            itemView.setOnVideoListDialogItemListener(this);
            return new VideoListViewHolder(itemView);
        } else {
            // Ad items are shown as a blank placeholder view
            View emptyView = new View(parent.getContext());
            // The placeholder has fixed dimensions, scaled through RecyclerLayoutHelper, and shows
            // no content.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerLayoutHelper.scaleWidth(448), RecyclerLayoutHelper.scaleHeight(50)));
            return new VideoListViewHolder(emptyView);
        }
    }

    @Override
    public void onItemChanged(boolean isFromKey, int position) {
        // Changes are dropped while no outer listener is set.
        if (listener != null) {
            listener.onItemChanged(isFromKey, position);
        }
    }

    public void setOnVideoListDialogAdapterListener(OnVideoListDialogAdapterListener listener) {
        this.listener = listener;
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {

        public VideoListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnVideoListDialogAdapterListener {
        void onItemChanged(boolean isFromKey, int position);
    }
}
