/*
 * Turns a list of news item view models into rows that each show only the item's title. setItems
 * swaps the list reference without notifying the view, so the caller must refresh the adapter
 * afterwards. getItemCount treats a null or empty list as zero rows. A null entry is skipped
 * during binding, so its recycled row keeps the text it last held.
 */
package com.tv.wellavex.ui.main.home.view.extra.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class HomeNewsItemAdapter extends RecyclerView.Adapter<HomeNewsItemViewHolder>
{
    public List<NewsItemEntityVM> items; // 热点新闻Item数据

    public HomeNewsItemAdapter()
    {
    }

    /** 设置Items */
    public void setItems(List<NewsItemEntityVM> items)
    {
        this.items = items;
    }

    public List<NewsItemEntityVM> getItems()
    {
        return items;
    }

    @Override
    public int getItemCount()
    {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public HomeNewsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HomeNewsItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(HomeNewsItemViewHolder holder, int position)
    {
        NewsItemEntityVM newsItemEntityVM = items.get(position);

        if (newsItemEntityVM == null)
        {
            return;
        }

        // Expects getModel() to be non-null for every non-null entry.
        holder.titleView.setText(newsItemEntityVM.getModel().getTitle());
    }
}
