/*
 * Shows a page of search results in a RecyclerView, one MovieItemView per item, and uses a "more"
 * cell for any item flagged isLast. Each position is its own view type, so onCreateViewHolder
 * knows the position. It picks a numbered MovieType or the more type from it, and records the
 * cells at the first and last positions for getFirstView and getLastView. setItems cancels pending
 * delayed binds before swapping the list, so tasks queued for the old list never run against the
 * new one.
 */
package com.tv.wellavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.input.ResultListener;
import com.tv.wellavex.leanback.common.FocusCallback;
import com.tv.wellavex.view.MovieItemView;
import com.tv.wellavex.view.MovieType;

import java.util.ArrayList;
import java.util.List;

public final class SearchPageAdapter
  extends RecyclerView.Adapter
  implements FocusCallback
{
  private ResultListener callback;
  private View firstView;
  private String keyword;
  private View lastView;
  private MovieType moreType = MovieType.MORE_FILM;
  private final Handler bindHandler = new Handler();
  List<SearchDataBean> items = new ArrayList();
  
  public SearchPageAdapter(Context paramContext, View paramView, List<SearchDataBean> paramList, String paramString, MovieType paramMovieType, ResultListener paramResultListener)
  {
    this.items = paramList;
    this.keyword = paramString;
    this.moreType = paramMovieType;
    this.callback = paramResultListener;
  }
  
  public final View getFirstView()
  {
    return this.firstView;
  }
  
  public final View getLastView()
  {
    return this.lastView;
  }
  
  public final void setItems(List<SearchDataBean> paramList)
  {
    // Passing null removes every pending SearchBindTask on this handler.
    this.bindHandler.removeCallbacksAndMessages(null);
    this.items = paramList;
    notifyDataSetChanged();
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    SearchViewHolder localSearchViewHolder;
    // paramInt is the view type, which equals the position because of getItemViewType.
    if (((SearchDataBean)this.items.get(paramInt)).isLast())
    {
      // The more cell gets the adapter's moreType and keyword instead of a numbered type.
      MovieItemView localMovieItemView = new MovieItemView(paramViewGroup.getContext(), this.moreType, this.keyword, this.callback);
      // In a one-item list, the single cell is recorded only as firstView.
      if (paramInt == 0) {
        this.firstView = localMovieItemView;
      } else if (paramInt == this.items.size() - 1) {
        this.lastView = localMovieItemView;
      }
      localSearchViewHolder = new SearchViewHolder(this, localMovieItemView);
    }
    else
    {
      // The type name comes from the position: position 2 gives MovieType.MOVIE_3. valueOf throws
      // IllegalArgumentException if that constant does not exist.
      MovieItemView localMovieItemView = new MovieItemView(paramViewGroup.getContext(), MovieType.valueOf("MOVIE_" + (paramInt + 1)), null, this.callback);
      if (paramInt == 0) {
        this.firstView = localMovieItemView;
      } else if (paramInt == this.items.size() - 1) {
        this.lastView = localMovieItemView;
      }
      localSearchViewHolder = new SearchViewHolder(this, localMovieItemView);
    }
    return localSearchViewHolder;
  }
  
  // Each position is its own view type, so onCreateViewHolder receives the position
  @Override
  public final int getItemViewType(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int paramInt)
  {
    // More cells get no data when bound. Their content comes only from the constructor.
    if (!((SearchDataBean)this.items.get(paramInt)).isLast())
    {
      // Position 0 is bound at once; the others are bound 200 ms later through SearchBindTask. The
      // Handler posts to the looper of the thread that created this adapter.
      if (paramInt == 0) {
        ((MovieItemView)paramViewHolder.itemView).setData((SearchDataBean)this.items.get(paramInt));
      } else {
        this.bindHandler.postDelayed(new SearchBindTask(this, paramViewHolder, paramInt), 200L);
      }
    }
  }
}
