/*
 * Connects a VideosActivity to its layout. The constructor looks up every required view by id,
 * casts it, stores it in the activity's fields and routes clicks and focus changes back to the
 * activity. unbind() reverses all of this exactly once, clearing the activity's fields and
 * detaching the listeners. The constructor must run after the layout holding these ids is in
 * place, and unbind() must not be called twice.
 */
package com.tv.wellavex.ui.video.classify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.video.classify.view.NewVideosAllFilterView;

public class VideosActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() clears it; null afterwards marks the binding as
   * already released.
   */
  public VideosActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the left arrow.
   */
  public View viewArrowLeft;

  /**
   * Kept only so unbind() can remove the click listener from the filter item text.
   */
  public View viewFilterItemTv;

  /**
   * Kept only so unbind() can remove the focus listener from the filter item.
   */
  public View viewFilterItem;

  /**
   * Every lookup here is required, so a layout missing any of these ids fails at once, with the
   * quoted field text naming the missing view in the error.
   */
  @UiThread
  public VideosActivity_ViewBinding(final VideosActivity target, View source) {
    this.target = target;

    View view;
    target.activityNewVideosNavVgv = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_nav_vgv, "field 'activityNewVideosNavVgv'", KSVerticalGridView.class);
    // Fetched as a plain View first because the same reference is cast into the activity field,
    // remembered for unbind() and given a click listener.
    view = Utils.findRequiredView(source, R.id.activity_new_videos_arrow_left, "field 'activityNewVideosArrowLeft' and method 'onClick'");
    target.activityNewVideosArrowLeft = Utils.castView(view, R.id.activity_new_videos_arrow_left, "field 'activityNewVideosArrowLeft'", KSImageView.class);
    viewArrowLeft = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the previous
    // one, so a held remote key does not fire onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The arrow and the filter item text both call the same onClick, which tells them apart by
        // the view passed in.
        target.onClick(clicked);
      }
    });
    target.activityNewVideosNavTitle = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_nav_title, "field 'activityNewVideosNavTitle'", TitleTextView.class);
    target.activityNewVideosFilterRoot = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_filter_root, "field 'activityNewVideosFilterRoot'", KSRelativeLayout.class);
    // The filter item is the one view here whose focus changes, not clicks, are reported to the
    // activity.
    view = Utils.findRequiredView(source, R.id.activity_new_videos_filter_item, "field 'activityNewVideosFilterItem' and method 'onFocusChange'");
    target.activityNewVideosFilterItem = Utils.castView(view, R.id.activity_new_videos_filter_item, "field 'activityNewVideosFilterItem'", KSRelativeLayout.class);
    viewFilterItem = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChange(focused, hasFocus);
      }
    });
    // The filter item text is looked up inside the same source as the filter item, so both must
    // exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.filter_item_tv, "field 'filterItemTv' and method 'onClick'");
    target.filterItemTv = Utils.castView(view, R.id.filter_item_tv, "field 'filterItemTv'", KSTextViewRemovePadding.class);
    viewFilterItemTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.filterItemIv = Utils.findRequiredViewAsType(source, R.id.filter_item_iv, "field 'filterItemIv'", KSImageView.class);
    target.filterItemSelectView = Utils.findRequiredViewAsType(source, R.id.filter_item_select_view, "field 'filterItemSelectView'", KSView.class);
    target.activityNewVideosCateLine = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_cate_line, "field 'activityNewVideosCateLine'", KSImageView.class);
    target.activityNewVideosCateVgv = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_cate_vgv, "field 'activityNewVideosCateVgv'", KSVerticalGridView.class);
    target.activityNewVideosCateRootRl = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_cate_root_rl, "field 'activityNewVideosCateRootRl'", KSRelativeLayout.class);
    target.activityNewVideosResultVgv = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_result_vgv, "field 'activityNewVideosResultVgv'", KSVerticalGridView.class);
    target.activityNewVideosMultipleResultVgv = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_multiple_result_vgv, "field 'activityNewVideosMultipleResultVgv'", KSVerticalGridView.class);
    target.activityNewVideosRootRl = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_root_rl, "field 'activityNewVideosRootRl'", KSRelativeLayout.class);
    target.activityNewVideosFilterView = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_filter_view, "field 'activityNewVideosFilterView'", NewVideosAllFilterView.class);
    target.activityNewVideosNoResultIv = Utils.findRequiredViewAsType(source, R.id.activity_new_videos_no_result_iv, "field 'activityNewVideosNoResultIv'", KSImageView.class);
  }

  /**
   * Release path: the activity must not use any of these view fields after this returns, since all
   * are set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway still leaves the binding marked
    // as released.
    this.target = null;

    target.activityNewVideosNavVgv = null;
    target.activityNewVideosArrowLeft = null;
    target.activityNewVideosNavTitle = null;
    target.activityNewVideosFilterRoot = null;
    target.activityNewVideosFilterItem = null;
    target.filterItemTv = null;
    target.filterItemIv = null;
    target.filterItemSelectView = null;
    target.activityNewVideosCateLine = null;
    target.activityNewVideosCateVgv = null;
    target.activityNewVideosCateRootRl = null;
    target.activityNewVideosResultVgv = null;
    target.activityNewVideosMultipleResultVgv = null;
    target.activityNewVideosRootRl = null;
    target.activityNewVideosFilterView = null;
    target.activityNewVideosNoResultIv = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // the activity reachable after release.
    viewArrowLeft.setOnClickListener(null);
    viewArrowLeft = null;
    viewFilterItemTv.setOnClickListener(null);
    viewFilterItemTv = null;
    viewFilterItem.setOnFocusChangeListener(null);
    viewFilterItem = null;
  }
}
