/*
 * Shows short video collection entries, one ShortVideoCollectItemView per entry. setItems only
 * stores the list, while appendItems grows that same list and redraws every row. A null or empty
 * list yields no rows, and focus changes are ignored.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo;
import com.tv.wellavex.ui.main.mine.collect.view.ShortVideoCollectItemView;

import java.util.List;

import unnamed.ItemFocusListener;

public class ShortVideoCollectAdapter extends RecyclerView.Adapter implements ItemFocusListener
{
    public List<ShortVideoCollectInfo> items;

    public void setItems(List<ShortVideoCollectInfo> items)
    {
        this.items = items;
    }

    /**
     * Adds into the list object passed to setItems, so the caller's list grows too. If setItems
     * has not supplied a list, the new items are dropped.
     */
    public void appendItems(List<ShortVideoCollectInfo> newItems)
    {
        if (items != null)
        {
            items.addAll(newItems);
            // A full data-set refresh rebinds every row, not only the appended ones.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ShortVideoCollectViewHolder(new ShortVideoCollectItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((ShortVideoCollectItemView)holder.itemView).setData(items.get(position));
    }

    @Override
    public void onItemFocusChanged(View focusedItem, View unFocusedItem, boolean outsideFocus, boolean finalFocus, float scale)
    {

    }

    public class ShortVideoCollectViewHolder extends RecyclerView.ViewHolder
    {

        public ShortVideoCollectViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
