/*
 * RecyclerView adapter that shows one ActorDetailItemView per SearchDataBean. The views are built
 * with sourceType, sourceId, collectView and clickListener as they stand when the RecyclerView
 * creates the row, so these fields must be set before the list is shown. Later changes to them
 * reach only newly created rows. Binding just passes the item at that position to the view, and
 * focus changes are ignored.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;

import java.util.List;

import base.callback.OnFocusChangeCallback;

public class ActorListAdapter extends RecyclerView.Adapter implements OnFocusChangeCallback {

    public List<SearchDataBean> items;//演员集合
    public AlbumCollectView collectView;//收藏布局

    public String sourceType;
    public String sourceId;

    public ActorDetailItemView.OnItemClickListener clickListener;

    public ActorListAdapter() {
    }

    public ActorListAdapter(List<SearchDataBean> items, ActorDetailItemView.OnItemClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ActorDetailItemView itemView = new ActorDetailItemView(viewGroup.getContext(), sourceType, sourceId);//初始化演员详情item
        // Every row gets the same shared collect view.
        itemView.setUpView(collectView);//赋值收藏布局
        itemView.setOnItemClickListener(clickListener);
        return new ActorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ActorDetailItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public void onFocusChange(View itemView, View lastFocusView, boolean hasFocus, boolean needAnimator, float defaultScale) {

    }

    public class ActorViewHolder extends RecyclerView.ViewHolder {

        public ActorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
