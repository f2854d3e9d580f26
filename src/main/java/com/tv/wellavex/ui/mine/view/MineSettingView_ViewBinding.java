/*
 * Binds a MineSettingView's image view and root layout to the views with matching ids under the
 * source view, and unbind clears both fields again.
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

public class MineSettingView_ViewBinding implements Unbinder {
  public MineSettingView target;

  @UiThread
  public MineSettingView_ViewBinding(MineSettingView target, View source) {
    this.target = target;

    target.viewMineSettingIv = Utils.findRequiredViewAsType(source, R.id.video_setting_iv, "field 'viewMineSettingIv'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.video_setting_rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingView target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMineSettingIv = null;
    target.rootView = null;
  }
}
