/*
 * Wraps one SearchPageAdapter MovieItemView so that RecyclerView can hold and recycle it.
 */
package com.tv.wellavex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchViewHolder
  extends RecyclerView.ViewHolder
{
  SearchViewHolder(SearchPageAdapter paramSearchPageAdapter, View paramView)
  {
    super(paramView);
  }
}
