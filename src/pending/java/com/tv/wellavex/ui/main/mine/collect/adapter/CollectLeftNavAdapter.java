/*
 * Backs the left navigation of the collection screen. Each row view is created with a click
 * callback that forwards a position to itemClickListener, and binding sets that row's position and
 * data.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.view.MineCollectItemView;

import java.util.List;

import unnamed.ItemFocusListener;

//收藏记录左侧导航栏适配器
public class CollectLeftNavAdapter extends RecyclerView.Adapter implements ItemFocusListener
{
    public List<CollectLeftNavData> items;
    public ItemClickListener itemClickListener;

    @Override
    public int getItemCount()
    {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        MineCollectItemView itemView = new MineCollectItemView(parent.getContext());
        // The listener field is read when a click happens, not when the view is created, so a
        // listener set after rows exist still receives clicks; while it is null, clicks are
        // dropped.
        itemView.setOnItemViewClickListener(position ->
        {
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });

        return new LeftNavViewHolder(itemView);
    }

    /**
     * The position is set on every bind because a recycled view may now stand for another row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        //绑定位置信息和数据
        ((MineCollectItemView)holder.itemView).setPosition(position);
        ((MineCollectItemView)holder.itemView).setData(items.get(position));
    }


    @Override
    public void onItemFocusChanged(View focusedItem, View unFocusedItem, boolean outsideFocus, boolean finalFocus, float scale)
    {

    }

    public class LeftNavViewHolder extends RecyclerView.ViewHolder
    {

        public LeftNavViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    //给每一条栏目设置点击事件,点击时返回栏目位置
    public void setOnAdapterItemViewClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;

    }

    public interface ItemClickListener
    {
        /**
         * @param position 点击的导航栏位置
         */
        void onItemClick(int position);
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter.
     */
    public void setItems(List<CollectLeftNavData> items)
    {
        this.items = items;
    }
}
