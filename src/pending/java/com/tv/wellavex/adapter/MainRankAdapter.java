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
   * getItemCount rebuilds this list, and onCreateViewHolder reads it by position, so the count
   * must be computed before views are created.
   */
  private List<String> titles = new ArrayList();
  
  public MainRankAdapter(Context paramContext, View paramView, MainRankData paramMainRankData, ResultListener paramResultListener)
  {
    this.anchorView = paramView;
    this.rankData = paramMainRankData;
    this.callback = paramResultListener;
  }
  
  public final void setRankData(MainRankData paramMainRankData)
  {
    // A null argument is ignored and the current data stays.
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
    // Positions are fixed as film, tv, variety, comic. titles is filled in that order but skips
    // empty categories.
    switch (paramInt)
    {
    case 0: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(paramInt), MovieType.MORE_FILM, this.callback);
      break;
    case 1: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(paramInt), MovieType.MORE_TV, this.callback);
      break;
    case 2: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(paramInt), MovieType.MORE_VARIETY, this.callback);
      break;
    case 3: 
      localMoreRowView = new MoreRowView(paramViewGroup.getContext(), this.anchorView, (String)this.titles.get(paramInt), MovieType.MORE_COMIC, this.callback);
      break;
    default: 
      break;
    }
    // Only the first row starts out marked as loaded.
    if ((paramInt == 0) && (localMoreRowView != null)) {
      localMoreRowView.markLoaded(true);
    }
    return new MainRankViewHolder(this, localMoreRowView);
  }
  
  // Each position is its own view type, so onCreateViewHolder receives the position
  @Override
  public final int getItemViewType(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint({"RecyclerView"}) int paramInt)
  {
    // Binding uses the same fixed position order as onCreateViewHolder.
    switch (paramInt)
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
    // Every call rebuilds titles, and rankData must be non-null. A category that is null or empty
    // adds no title and no row.
    this.titles.clear();
    if ((this.rankData.getFilm() != null) && (this.rankData.getFilm().size() > 0)) {
      this.titles.add(this.rankData.getAllfile());
    }
    if ((this.rankData.getTv() != null) && (this.rankData.getTv().size() > 0)) {
      this.titles.add(this.rankData.getAlltv());
    }
    if ((this.rankData.getVariety() != null) && (this.rankData.getVariety().size() > 0)) {
      this.titles.add(this.rankData.getAllvariety());
    }
    if ((this.rankData.getComic() != null) && (this.rankData.getComic().size() > 0)) {
      this.titles.add(this.rankData.getAllcomic());
    }
    return this.titles.size();
  }
}
