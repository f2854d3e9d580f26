/*
 * Binds a MineRecordView's image view and root layout to the views with matching ids under the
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

public class MineRecordView_ViewBinding implements Unbinder {
  public MineRecordView target;

  @UiThread
  public MineRecordView_ViewBinding(MineRecordView target, View source) {
    this.target = target;

    target.viewMineRecordIv = Utils.findRequiredViewAsType(source, R.id.video_record_iv, "field 'viewMineRecordIv'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.video_record_rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRecordView target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMineRecordIv = null;
    target.rootView = null;
  }
}
