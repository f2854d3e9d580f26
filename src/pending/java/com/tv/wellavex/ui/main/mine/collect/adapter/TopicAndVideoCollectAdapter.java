/*
 * Shows collected videos and topics as TopicAndVideoCollectItemView rows built from search result
 * beans. A null or empty list yields no rows, and focus changes are ignored.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.main.mine.collect.view.TopicAndVideoCollectItemView;

import java.util.List;

import unnamed.ItemFocusListener;

//显示视频和专题内容适配器
public class TopicAndVideoCollectAdapter extends RecyclerView.Adapter implements ItemFocusListener
{
    public List<SearchDataBean> items;
    /**
     * Passed to every row when it is bound, so a change reaches a row only the next time it is
     * bound.
     */
    public boolean shortVideoCollect;

    @Override
    public int getItemCount()
    {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new TopicAndVideoCollectViewHolder(new TopicAndVideoCollectItemView(parent.getContext()));
    }

    /**
     * The flag is set before the data, so the item view already knows its mode when setData runs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((TopicAndVideoCollectItemView)holder.itemView).setShortVideoCollect(shortVideoCollect);
        ((TopicAndVideoCollectItemView)holder.itemView).setData(items.get(position));

    }

    @Override
    public void onItemFocusChanged(View focusedItem, View unFocusedItem, boolean outsideFocus, boolean finalFocus, float scale)
    {

    }

    public class TopicAndVideoCollectViewHolder extends RecyclerView.ViewHolder
    {

        public TopicAndVideoCollectViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
