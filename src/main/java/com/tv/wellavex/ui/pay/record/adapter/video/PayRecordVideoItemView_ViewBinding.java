/*
 * Connects a PayRecordVideoItemView to its child views and root click handler, and reverses that
 * wiring on unbind. Each id is resolved in source, and a missing view or one of the wrong type
 * throws with the quoted field description. The root view is stored so its listener can be removed
 * later. unbind nulls the target reference before anything else, so a repeated call throws, then
 * clears every bound field and the listener.
 */
package com.tv.wellavex.ui.pay.record.adapter.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class PayRecordVideoItemView_ViewBinding implements Unbinder {
  public PayRecordVideoItemView target;

  public View rootClickView;

  @UiThread
  public PayRecordVideoItemView_ViewBinding(PayRecordVideoItemView target, View source) {
    this.target = target;

    View view;
    // A single lookup fills itemPayRecordRootRl and also supplies the view whose clicks are routed
    // to onClick.
    target.itemPayRecordRootRl = Utils.castView(view = Utils.findRequiredView(source, 2131231875, "field 'itemPayRecordRootRl' and method 'onClick'"), 2131231875, "field 'itemPayRecordRootRl'", KSRelativeLayout.class);
    rootClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of
    // presses triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemPayRecordIconIv = Utils.findRequiredViewAsType(source, 2131231869, "field 'itemPayRecordIconIv'", KSImageView.class);
    target.itemPayRecordInfoName = Utils.findRequiredViewAsType(source, 2131231870, "field 'itemPayRecordInfoName'", KSTextViewRemovePadding.class);
    target.itemPayRecordInfoPrice = Utils.findRequiredViewAsType(source, 2131231871, "field 'itemPayRecordInfoPrice'", KSTextViewRemovePadding.class);
    target.itemPayRecordInfoTime = Utils.findRequiredViewAsType(source, 2131231873, "field 'itemPayRecordInfoTime'", KSTextViewRemovePadding.class);
    target.itemPayRecordMoreInfoRl = Utils.findRequiredViewAsType(source, 2131231874, "field 'itemPayRecordMoreInfoRl'", KSLinearLayout.class);
    target.itemPayRecordInfoRl = Utils.findRequiredViewAsType(source, 2131231872, "field 'itemPayRecordInfoRl'", KSRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordVideoItemView target = this.target;
    // A null target means unbind already ran; calling it twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPayRecordRootRl = null;
    target.itemPayRecordIconIv = null;
    target.itemPayRecordInfoName = null;
    target.itemPayRecordInfoPrice = null;
    target.itemPayRecordInfoTime = null;
    target.itemPayRecordMoreInfoRl = null;
    target.itemPayRecordInfoRl = null;

    // Dropping the listener keeps the root view from calling back into a target whose fields have
    // been cleared.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
