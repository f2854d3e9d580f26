/*
 * Wraps one MainRankAdapter row view so that RecyclerView can hold and recycle it.
 */
package com.tv.wellavex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MainRankViewHolder
  extends RecyclerView.ViewHolder
{
  MainRankViewHolder(MainRankAdapter paramMainRankAdapter, View paramView)
  {
    super(paramView);
  }
}
