/*
 * Links NewSearchResultVideoView's four fields to views found in the source view, and clears them
 * on unbind. Each lookup is required and typed, so a missing id or a view of another class fails
 * when ButterKnife.bind runs in the card's initView.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;

public class NewSearchResultVideoView_ViewBinding implements Unbinder {
  public NewSearchResultVideoView target;

  @UiThread
  public NewSearchResultVideoView_ViewBinding(NewSearchResultVideoView target, View source) {
    this.target = target;

    target.videoViewRootRl = Utils.findRequiredViewAsType(source, R.id.search_result_video_root_rl, "field 'videoViewRootRl'", KSRelativeLayout.class);
    target.videoViewIv = Utils.findRequiredViewAsType(source, R.id.search_result_video_iv, "field 'videoViewIv'", KSImageView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.search_result_type_iv, "field 'typeIcon'", KSImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.search_result_title, "field 'titleView'", VideoItemTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultVideoView target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the card's focus callbacks and setData would throw if called.
    target.videoViewRootRl = null;
    target.videoViewIv = null;
    target.typeIcon = null;
    target.titleView = null;
  }
}
