/*
 * Connects a PayRecordWelfareItemView to the child views of its layout. The constructor finds each
 * required child of source by id, casts it, and stores it in the target's public fields. It also
 * attaches a debouncing click listener to the root view that calls target.onClick. unbind reverses
 * this: it clears every field and removes the listener. It may be called only once.
 */
package com.tv.wellavex.ui.pay.record.adapter.welfare;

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

public class PayRecordWelfareItemView_ViewBinding implements Unbinder {
    public PayRecordWelfareItemView target;
    /**
     * Holds the root view so that unbind can remove the click listener it was given.
     */
    public View clickView;

    @UiThread
    public PayRecordWelfareItemView_ViewBinding(final PayRecordWelfareItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.item_pay_record_root_rl, "field 'itemPayRecordRootRl' and method 'onClick'");
        target.itemPayRecordRootRl = Utils.castView(view, R.id.item_pay_record_root_rl, "field 'itemPayRecordRootRl'", KSRelativeLayout.class);
        clickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one press opens the dialog only
        // once.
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
        PayRecordWelfareItemView target = this.target;
        // target is checked and then nulled before the fields are cleared, so a second unbind
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPayRecordRootRl = null;
        target.itemPayRecordIconIv = null;
        target.itemPayRecordInfoName = null;
        target.itemPayRecordInfoPrice = null;
        target.itemPayRecordInfoTime = null;
        target.itemPayRecordMoreInfoRl = null;
        target.itemPayRecordInfoRl = null;

        // Removing the listener drops the view's reference to the target through the anonymous
        // listener.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
