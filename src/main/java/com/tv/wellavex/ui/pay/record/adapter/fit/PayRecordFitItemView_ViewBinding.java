/*
 * Connects PayRecordFitItemView's annotated fields to the views in its inflated layout and wires
 * the root click. The constructor looks up each id in source, failing with the given description
 * if a view is missing or has the wrong type, and stores the results on target. unbind reverses
 * this and may run only once.
 */
package com.tv.wellavex.ui.pay.record.adapter.fit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class PayRecordFitItemView_ViewBinding implements Unbinder {
  public PayRecordFitItemView target;

  /**
   * Root view that holds the click listener, kept so unbind can detach it.
   */
  public View sourceView;

  @UiThread
  public PayRecordFitItemView_ViewBinding(PayRecordFitItemView target, View source) {
    this.target = target;

    View    view;
    view = Utils.findRequiredView(source, R.id.item_pay_record_root_rl, "field 'itemPayRecordRootRl' and method 'onClick'");
    target.itemPayRecordRootRl = Utils.castView(view, R.id.item_pay_record_root_rl, "field 'itemPayRecordRootRl'", KSRelativeLayout.class);
    sourceView = view;
    // Clicks pass through a debouncing listener before reaching target.onClick, which opens the
    // detail dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemPayRecordIconIv = Utils.findRequiredViewAsType(source, R.id.item_pay_record_icon_iv, "field 'itemPayRecordIconIv'", KSImageView.class);
    target.itemPayRecordInfoName = Utils.findRequiredViewAsType(source, R.id.item_pay_record_info_name, "field 'itemPayRecordInfoName'", KSTextViewRemovePadding.class);
    target.itemPayRecordInfoPrice = Utils.findRequiredViewAsType(source, R.id.item_pay_record_info_price, "field 'itemPayRecordInfoPrice'", KSTextViewRemovePadding.class);
    target.itemPayRecordInfoTime = Utils.findRequiredViewAsType(source, R.id.item_pay_record_info_time, "field 'itemPayRecordInfoTime'", KSTextViewRemovePadding.class);
    target.itemPayRecordMoreInfoRl = Utils.findRequiredViewAsType(source, R.id.item_pay_record_more_info_rl, "field 'itemPayRecordMoreInfoRl'", KSLinearLayout.class);
    target.itemPayRecordInfoRl = Utils.findRequiredViewAsType(source, R.id.item_pay_record_info_rl, "field 'itemPayRecordInfoRl'", KSRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordFitItemView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPayRecordRootRl = null;
    target.itemPayRecordIconIv = null;
    target.itemPayRecordInfoName = null;
    target.itemPayRecordInfoPrice = null;
    target.itemPayRecordInfoTime = null;
    target.itemPayRecordMoreInfoRl = null;
    target.itemPayRecordInfoRl = null;

    // Detaching the listener releases the captured target, so clicks after unbinding no longer
    // reach the row.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
