/*
 * Binds a HomeRecordView to its child views: each required id is looked up in source, cast to its
 * expected type and stored in the target's fields. Four containers (the no-record box, two record
 * entries and the view-all entry) also get a click and a focus listener. Both listeners forward to
 * the target's single onClick and onFocusChange handlers. Those four views are kept in this object
 * so unbind can clear the fields, detach the listeners and refuse a second call.
 */
package com.tv.wellavex.ui.main.home.view.extra.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class HomeRecordView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  public HomeRecordView target;

  /**
   * Kept only for the four clickable containers, this one and the three below, so unbind can
   * detach the listeners set in the constructor; the other bound views need no such reference.
   */
  public View itemNoRecordRlView;

  public View itemRecord1View;

  public View itemRecord2View;

  public View itemRecordAllView;

  @UiThread
  public HomeRecordView_ViewBinding(HomeRecordView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so every
    // bound id must exist in the inflated layout; castView likewise throws if the view is not a
    // KSRelativeLayout.
    view = Utils.findRequiredView(source, R.id.item_no_record_rl, "field 'itemNoRecordRl', method 'onClick', and method 'onFocusChange'");
    target.itemNoRecordRl = Utils.castView(view, R.id.item_no_record_rl, "field 'itemNoRecordRl'", KSRelativeLayout.class);
    itemNoRecordRlView = view;
    // The debouncing listener collapses rapid repeat clicks before forwarding to the one onClick
    // shared by all four containers, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Focus changes of each container reach the same onFocusChange handler with the view and its
    // new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Name and rate text views are only assigned to fields; they get no listeners and so keep no
    // reference here.
    target.itemRecord1Name = Utils.findRequiredViewAsType(source, R.id.item_record_1_name, "field 'itemRecord1Name'", MarqueeTextView.class);
    target.itemRecord1Rate = Utils.findRequiredViewAsType(source, R.id.item_record_1_rate, "field 'itemRecord1Rate'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.item_record_1, "field 'itemRecord1', method 'onClick', and method 'onFocusChange'");
    target.itemRecord1 = Utils.castView(view, R.id.item_record_1, "field 'itemRecord1'", KSRelativeLayout.class);
    itemRecord1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.itemRecord2Name = Utils.findRequiredViewAsType(source, R.id.item_record_2_name, "field 'itemRecord2Name'", MarqueeTextView.class);
    target.itemRecord2Rate = Utils.findRequiredViewAsType(source, R.id.item_record_2_rate, "field 'itemRecord2Rate'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.item_record_2, "field 'itemRecord2', method 'onClick', and method 'onFocusChange'");
    target.itemRecord2 = Utils.castView(view, R.id.item_record_2, "field 'itemRecord2'", KSRelativeLayout.class);
    itemRecord2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_record_all, "field 'itemRecordAll', method 'onClick', and method 'onFocusChange'");
    target.itemRecordAll = Utils.castView(view, R.id.item_record_all, "field 'itemRecordAll'", KSRelativeLayout.class);
    itemRecordAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The remaining lookups bind the record root and the no-record and view-all labels and icon;
    // like the others they throw if the id is missing or the type does not match.
    target.itemRecordRootLl = Utils.findRequiredViewAsType(source, R.id.item_record_root_ll, "field 'itemRecordRootLl'", KSRelativeLayout.class);
    target.itemNoRecordTitle = Utils.findRequiredViewAsType(source, R.id.item_no_record_title, "field 'itemNoRecordTitle'", KSTextViewRemovePadding.class);
    target.itemNoRecordDes = Utils.findRequiredViewAsType(source, R.id.item_no_record_des, "field 'itemNoRecordDes'", KSTextViewRemovePadding.class);
    target.itemRecordAllTitle = Utils.findRequiredViewAsType(source, R.id.item_record_all_title, "field 'itemRecordAllTitle'", KSTextViewRemovePadding.class);
    target.itemRecordAllIv = Utils.findRequiredViewAsType(source, R.id.item_record_all_iv, "field 'itemRecordAllIv'", KSImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecordView target = this.target;
    // A second unbind call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the view once unbinding starts.
    this.target = null;

    target.itemNoRecordRl = null;
    target.itemRecord1Name = null;
    target.itemRecord1Rate = null;
    target.itemRecord1 = null;
    target.itemRecord2Name = null;
    target.itemRecord2Rate = null;
    target.itemRecord2 = null;
    target.itemRecordAll = null;
    target.itemRecordRootLl = null;
    target.itemNoRecordTitle = null;
    target.itemNoRecordDes = null;
    target.itemRecordAllTitle = null;
    target.itemRecordAllIv = null;

    // Listeners are removed so that a click or focus change after unbinding no longer calls into
    // the old target, which the anonymous listeners captured.
    itemNoRecordRlView.setOnClickListener(null);
    itemNoRecordRlView.setOnFocusChangeListener(null);
    itemNoRecordRlView = null;
    itemRecord1View.setOnClickListener(null);
    itemRecord1View.setOnFocusChangeListener(null);
    itemRecord1View = null;
    itemRecord2View.setOnClickListener(null);
    itemRecord2View.setOnFocusChangeListener(null);
    itemRecord2View = null;
    itemRecordAllView.setOnClickListener(null);
    itemRecordAllView.setOnFocusChangeListener(null);
    itemRecordAllView = null;
  }
}
