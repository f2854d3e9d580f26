/*
 * Connects a PayRecordSingleItemView to its child views and click handler, and undoes that wiring
 * on unbind. The constructor looks each id up in source and throws with the quoted field
 * description if a view is missing or of the wrong type. It keeps the root view so that the root's
 * click listener can be removed later. unbind clears the target reference first, so a second call
 * throws, then nulls each bound field and drops the listener.
 */
package com.tv.wellavex.ui.pay.record.adapter.single;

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

public class PayRecordSingleItemView_ViewBinding implements Unbinder {
  public PayRecordSingleItemView target;

  public View rootClickView;

  @UiThread
  public PayRecordSingleItemView_ViewBinding(PayRecordSingleItemView target, View source) {
    this.target = target;

    View view;
    // The root view is fetched once and serves two roles: it fills the itemPayRecordRootRl field
    // and it is the click target that forwards to onClick.
    target.itemPayRecordRootRl = Utils.castView(view = Utils.findRequiredView(source, 2131231875, "field 'itemPayRecordRootRl' and method 'onClick'"), 2131231875, "field 'itemPayRecordRootRl'", KSRelativeLayout.class);
    rootClickView = view;
    // DebouncingOnClickListener filters out repeated clicks delivered in quick succession, so a
    // rapid double press reaches onClick only once.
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
    PayRecordSingleItemView target = this.target;
    // Only one unbind is allowed; a cleared target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPayRecordRootRl = null;
    target.itemPayRecordIconIv = null;
    target.itemPayRecordInfoName = null;
    target.itemPayRecordInfoPrice = null;
    target.itemPayRecordInfoTime = null;
    target.itemPayRecordMoreInfoRl = null;
    target.itemPayRecordInfoRl = null;

    // Removing the listener stops the root view from calling back into a target whose fields are
    // now null.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
