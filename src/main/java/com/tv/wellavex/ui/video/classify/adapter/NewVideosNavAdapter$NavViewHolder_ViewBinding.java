/*
 * Connects a NavViewHolder to its item views. The constructor finds the marquee title and the root
 * frame inside the given source view and stores both on the holder. It also routes focus changes
 * on the root frame to the holder's onFocusChange. unbind undoes all of this exactly once.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;

public class NewVideosNavAdapter$NavViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public NewVideosNavAdapter.NavViewHolder target;

  public View rootView;

  @UiThread
  public NewVideosNavAdapter$NavViewHolder_ViewBinding(
      final NewVideosNavAdapter.NavViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemNewVideosNavTv = Utils.findRequiredViewAsType(source, R.id.item_new_videos_nav_tv, "field 'itemNewVideosNavTv'", MarqueeTextView.class);
    // The description string is used only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.item_new_videos_nav_root, "field 'itemNewVideosNavRoot' and method 'onFocusChange'");
    target.itemNewVideosNavRoot = Utils.castView(view, R.id.item_new_videos_nav_root, "field 'itemNewVideosNavRoot'", KSFrameLayout.class);
    // The root frame is kept here so that unbind can remove the focus listener set on it below.
    rootView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideosNavAdapter.NavViewHolder target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNewVideosNavTv = null;
    target.itemNewVideosNavRoot = null;

    rootView.setOnFocusChangeListener(null);
    rootView = null;
  }
}
