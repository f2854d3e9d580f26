/*
 * Shows each search result bean in a ClassifyVideosItemView, using one view type for all rows. The
 * items field is public and has no notifying setter, so whoever assigns it must refresh the
 * adapter; a null or empty list yields no rows. Focus changes arrive through ItemFocusListener and
 * are ignored.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.classify.view.ClassifyVideosItemView;

import java.util.List;

import unnamed.ItemFocusListener;

//显示视频和专题内容适配器
public class CollectAdapter extends RecyclerView.Adapter implements ItemFocusListener
{

    public List<SearchDataBean> items;

    @Override
    public int getItemCount()
    {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new CollectViewHolder(new ClassifyVideosItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((ClassifyVideosItemView)holder.itemView).setData(items.get(position));
    }

    @Override
    public void onItemFocusChanged(View focusedItem, View unFocusedItem, boolean outsideFocus, boolean finalFocus, float scale)
    {

    }

    /**
     * Wraps the item view only; binding casts itemView directly instead of keeping child
     * references.
     */
    public class CollectViewHolder extends RecyclerView.ViewHolder
    {

        public CollectViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
