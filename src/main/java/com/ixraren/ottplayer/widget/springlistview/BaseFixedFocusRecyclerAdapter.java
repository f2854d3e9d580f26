/*
 * Base RecyclerView adapter that, while fixedSwitchOn is true and there is data, adds one
 * placeholder item after the subclass's items. Subclasses supply count, view types and holders
 * through getRecyclerItemCount, getRecyclerItemViewType and onCreateRecyclerViewHolder, and the
 * final overrides add the placeholder on top of them.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFixedFocusRecyclerAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public boolean fixedSwitchOn = true;
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh = null;
    // -100 marks the trailing placeholder item
    if (viewType == -100) {
      View placeHolderView = new View(parent.getContext());
      // The placeholder is 1 px wide and as tall as the parent at the moment it is created.
      placeHolderView.setLayoutParams(new RecyclerView.LayoutParams(1, parent.getHeight()));
      vh = new RecyclerView.ViewHolder(placeHolderView) {};
    } else {
      vh = (RecyclerView.ViewHolder)onCreateRecyclerViewHolder(parent, viewType);
    }
    return vh;
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    // With 5 data items the count is 6 and position 5 gives -100; a subclass type of -100 would
    // also be built as a placeholder.
    return fixedSwitchOn ? position == getItemCount() - 1 ? -100 : getRecyclerItemViewType(position) : getRecyclerItemViewType(position);
  }
  
  @Override
  public final int getItemCount() {
    // Empty data gives 0, never a lone placeholder.
    return fixedSwitchOn ? getRecyclerItemCount() == 0 ? 0 : getRecyclerItemCount() + 1 : getRecyclerItemCount();
  }
  
  public abstract <V> V onCreateRecyclerViewHolder(ViewGroup parent, int viewType);
  
  public abstract int getRecyclerItemViewType(int position);
  
  public abstract int getRecyclerItemCount();
}
