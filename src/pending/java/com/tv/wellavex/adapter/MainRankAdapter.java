/*
 * Shows up to four ranking rows (film, TV, variety and comic), each as a MoreRowView in a
 * RecyclerView. getItemCount rebuilds the parallel lists titles and types from the current rank
 * data. The other methods read those lists, so they only hold for the data seen by the latest
 * getItemCount call. setRankData ignores null and otherwise redraws every row.
 */
package com.tv.wellavex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.MainRankData;
import com.tv.wellavex.input.ResultListener;
import com.tv.wellavex.leanback.common.FocusCallback;
import com.tv.wellavex.view.MoreRowView;
import com.tv.wellavex.view.MovieType;

import java.util.ArrayList;
import java.util.List;

public final class MainRankAdapter
  extends RecyclerView.Adapter
  implements FocusCallback
{
  private View anchorView;
  private ResultListener callback;
  private MainRankData rankData;
  /**
   * Parallel lists: titles.get(i) is the header for category types.get(i), always in the order
   * film, TV, variety, comic.
   */
  private List<String> titles = new ArrayList();
  private List<Integer> types = new ArrayList();
  
  public MainRankAdapter(Context paramContext, View paramView, MainRankData paramMainRankData, ResultListener paramResultListener)
  {
    this.anchorView = paramView;
    this.rankData = paramMainRankData;
    this.callback = paramResultListener;
  }
  
  public final void setRankData(MainRankData paramMainRankData)
  {
    if (paramMainRankData != null)
    {
      this.rankData = paramMainRankData;
      notifyDataSetChanged();
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    MoreRowView localMoreRowView = null;
    // View types are fixed as film, tv, variety, comic. titles is filled in that order but skips
    // empty categories.
    switch (paramInt)
    {
    case 0: 
      // indexOf maps the category back to its row. With no TV entries, types is [0, 2, 3], so
      // category 2 takes titles.get(1).
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(this.types.indexOf(paramInt)), MovieType.MORE_FILM, this.callback);
      break;
    case 1: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(this.types.indexOf(paramInt)), MovieType.MORE_TV, this.callback);
      break;
    case 2: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(this.types.indexOf(paramInt)), MovieType.MORE_VARIETY, this.callback);
      break;
    case 3: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(this.types.indexOf(paramInt)), MovieType.MORE_COMIC, this.callback);
      break;
    default: 
      break;
    }
    // Only the category in the first row is marked loaded when its view is created.
    if ((this.types.indexOf(paramInt) == 0) && (localMoreRowView != null)) {
      localMoreRowView.markLoaded(true);
    }
    return new MainRankViewHolder(this, localMoreRowView);
  }
  
  // Each category is its own view type, so onCreateViewHolder receives the category
  @Override
  public final int getItemViewType(int paramInt)
  {
    // With types [0, 2, 3], position 1 gives view type 2, which is variety.
    return this.types.get(paramInt);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int paramInt)
  {
    // Binding uses the same category view types as onCreateViewHolder.
    switch (getItemViewType(paramInt))
    {
    case 0: 
      ((MoreRowView)paramViewHolder.itemView).setData(this.rankData.getFilm());
      break;
    case 1: 
      ((MoreRowView)paramViewHolder.itemView).setData(this.rankData.getTv());
      break;
    case 2: 
      ((MoreRowView)paramViewHolder.itemView).setData(this.rankData.getVariety());
      break;
    case 3: 
      ((MoreRowView)paramViewHolder.itemView).setData(this.rankData.getComic());
      break;
    default: 
      break;
    }
  }
  
  @Override
  public final int getItemCount()
  {
    // Clearing first means each call rebuilds both lists from the current rankData, even when
    // nothing has changed.
    this.titles.clear();
    this.types.clear();
    if ((this.rankData.getFilm() != null) && (this.rankData.getFilm().size() > 0)) {
      // Each row title comes from the matching summary field of the rank data, such as getAllfile
      // for film.
      this.titles.add(this.rankData.getAllfile());
      this.types.add(0);
    }
    if ((this.rankData.getTv() != null) && (this.rankData.getTv().size() > 0)) {
      this.titles.add(this.rankData.getAlltv());
      this.types.add(1);
    }
    if ((this.rankData.getVariety() != null) && (this.rankData.getVariety().size() > 0)) {
      this.titles.add(this.rankData.getAllvariety());
      this.types.add(2);
    }
    if ((this.rankData.getComic() != null) && (this.rankData.getComic().size() > 0)) {
      this.titles.add(this.rankData.getAllcomic());
      this.types.add(3);
    }
    return this.titles.size();
  }
}
