/*
 * Binds a category row holder's text, select marker and root views, and forwards focus changes on
 * the root to the holder's onFocusChange. unbind() clears these fields and detaches the focus
 * listener exactly once.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewVideosCateAdapter$CateViewHolder_ViewBinding implements Unbinder {
  public NewVideosCateAdapter.CateViewHolder target;

  /**
   * Kept only so unbind() can remove the focus listener from the root view.
   */
  public View viewCateRoot;

  @UiThread
  public NewVideosCateAdapter$CateViewHolder_ViewBinding(final NewVideosCateAdapter.CateViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemNewVideosNavCateTv = Utils.findRequiredViewAsType(source, R.id.item_new_videos_nav_cate_tv, "field 'itemNewVideosNavCateTv'", MarqueeTextView.class);
    target.itemNewVideosNavCateSelectView = Utils.findRequiredViewAsType(source, R.id.item_new_videos_nav_cate_select_view, "field 'itemNewVideosNavCateSelectView'", KSView.class);
    // The root is fetched as a plain View because it is cast into the holder field, remembered for
    // unbind() and given a focus listener.
    view = Utils.findRequiredView(source, R.id.item_new_videos_nav_cate_root, "field 'itemNewVideosNavCateRoot' and method 'onFocusChange'");
    target.itemNewVideosNavCateRoot = Utils.castView(view, R.id.item_new_videos_nav_cate_root, "field 'itemNewVideosNavCateRoot'", KSFrameLayout.class);
    viewCateRoot = view;
    // The anonymous listener captures the holder, so it keeps the holder reachable until unbind()
    // detaches it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChange(focused, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideosCateAdapter.CateViewHolder target = this.target;
    // Calling unbind() twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNewVideosNavCateTv = null;
    target.itemNewVideosNavCateSelectView = null;
    target.itemNewVideosNavCateRoot = null;

    viewCateRoot.setOnFocusChangeListener(null);
    viewCateRoot = null;
  }
}
