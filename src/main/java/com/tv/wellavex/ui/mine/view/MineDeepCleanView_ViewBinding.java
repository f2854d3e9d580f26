/*
 * Binds a MineDeepCleanView's image view and PerProgress bar to the views with matching ids under
 * the source view, and unbind clears both fields again.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.PerProgress;

public class MineDeepCleanView_ViewBinding implements Unbinder {
  public MineDeepCleanView target;

  @UiThread
  public MineDeepCleanView_ViewBinding(MineDeepCleanView target, View source) {
    this.target = target;

    target.viewMineDeepCleanIv = Utils.findRequiredViewAsType(source, R.id.video_deep_clean_iv, "field 'viewMineDeepCleanIv'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.video_deep_clean_progress, "field 'mProgress'", PerProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDeepCleanView target = this.target;
    // A null target means unbind already ran, so calling it a second time throws rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMineDeepCleanIv = null;
    target.mProgress = null;
  }
}
