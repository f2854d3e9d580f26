/*
 * Binds the single text view of a filter row holder from its item view, and releases it exactly
 * once through unbind().
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class FilterRowAdapter$FilterRowViewHolder_ViewBinding implements Unbinder {
  public FilterRowAdapter.FilterRowViewHolder target;

  @UiThread
  public FilterRowAdapter$FilterRowViewHolder_ViewBinding(FilterRowAdapter.FilterRowViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so an item layout without this id fails at construction, with the quoted
    // text naming the field.
    target.itemNewVideosFilterTv = Utils.findRequiredViewAsType(source, R.id.item_new_videos_filter_tv, "field 'itemNewVideosFilterTv'", KSTextViewRemovePadding.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRowAdapter.FilterRowViewHolder target = this.target;
    // Calling unbind() twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNewVideosFilterTv = null;
  }
}
