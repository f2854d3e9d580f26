/*
 * Binds a list of channel entries to recommendation item views, giving each one its position and
 * entry. Item clicks go to a listener that the owner sets. Each created item view gets a click
 * handler built around this adapter, and the adapter's listener can be read through the static
 * getClickListener.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.common.view.ShortVideoSubscribeRecommendItemView;

import java.util.List;

import unnamed.OnFocusMoveListener;
import unnamed.SubscribeRecommendItemClickListener;

public class ShortVideoRecommendSubscribeAdapter extends RecyclerView.Adapter implements OnFocusMoveListener {
    public List<ShortVideoClassifyInfoEntity> classifyList;
    
    public ItemClickListener clickListener;
    public interface ItemClickListener{
        void onItemClick(int position, ImageView v);
    }

    /**
     * Returns whatever listener is stored at the time of the call, possibly null.
     */
    public static ItemClickListener getClickListener(ShortVideoRecommendSubscribeAdapter adapter) {
        return adapter.clickListener;
    }

    public void setOnShortVideoSubscribeAdapterClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    public void setClassifyList(List<ShortVideoClassifyInfoEntity> list){
        classifyList = list;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return classifyList != null && !classifyList.isEmpty() ? classifyList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoSubscribeRecommendItemView)holder.itemView).setItemIndex(position);
        ((ShortVideoSubscribeRecommendItemView)holder.itemView).setData(classifyList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoSubscribeRecommendItemView itemView = new ShortVideoSubscribeRecommendItemView(parent.getContext());
        // A new handler wrapping this adapter is made for each created view.
        itemView.setOnShortVideoSubscribeItemClickListener(new SubscribeRecommendItemClickListener(this));
        return new SubscribeViewHolder(itemView);
    }

    /**
     * Focus movement callbacks have no effect here.
     */
    @Override
    public void onFocusMove(View oldFocus, View newFocus, boolean isRightDirection, boolean select, float travel) {

    }
    private class SubscribeViewHolder extends RecyclerView.ViewHolder{

        /**
         * This field hides the base class's itemView, but it is assigned the same view, so both
         * refer to one object.
         */
        public View itemView;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
