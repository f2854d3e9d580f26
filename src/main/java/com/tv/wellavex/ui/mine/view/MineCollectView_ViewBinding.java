/*
 * Binds a MineCollectView's image view and root layout to the views with matching ids under the
 * source view, and unbind clears both fields again so the view no longer holds them.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineCollectView_ViewBinding implements Unbinder {
  public MineCollectView target;

  @UiThread
  public MineCollectView_ViewBinding(MineCollectView target, View source) {
    this.target = target;

    target.viewMineCollectIv = Utils.findRequiredViewAsType(source, R.id.video_collect_iv, "field 'viewMineCollectIv'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.video_collect_rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectView target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMineCollectIv = null;
    target.rootView = null;
  }
}
