/*
 * A deferred bind posted by SearchPageAdapter. When run, it fills the holder's MovieItemView with
 * the adapter item at the saved position, reading the list when it runs, not when it was posted.
 */
package com.tv.wellavex.adapter;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.view.MovieItemView;

final class SearchBindTask
  implements Runnable
{
  private SearchPageAdapter adapter;
  private RecyclerView.ViewHolder holder;
  private int position;
  
  SearchBindTask(SearchPageAdapter paramSearchPageAdapter, RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    this.adapter = paramSearchPageAdapter;
    this.holder = paramViewHolder;
    this.position = paramInt;
  }
  
  @Override
  public final void run()
  {
    ((MovieItemView)this.holder.itemView).setData(this.adapter.items.get(this.position));
  }
}
