/*
 * Inflates the item_home_news layout for a new row. RecyclerView attaches the row itself, so it is
 * not attached here. The holder keeps the title text view so that binding does not repeat the
 * lookup.
 */
package com.tv.wellavex.ui.main.home.view.extra.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSTextView;

public class HomeNewsItemViewHolder extends RecyclerView.ViewHolder
{
    public KSTextView titleView;

    public HomeNewsItemViewHolder(ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_news, parent, false));
        titleView = (KSTextView) this.itemView.findViewById(R.id.item_home_news_title_tv);
    }
}
