/*
 * Connects a VipCardPayActivity to its layout. The constructor looks up each view by id in the
 * given source view and stores it in the matching activity field, and unbind clears those fields
 * again. The activity should only use the fields between construction and unbind, and unbind may
 * run only once per binding.
 */
package com.tv.wellavex.ui.video.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.ui.video.pay.view.VipPayQrCodeItemView;

public class VipCardPayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as finished.
     */
    public VipCardPayActivity target;

    /**
     * Runs on the UI thread. Each lookup throws if source does not contain the id or if the view
     * found is of another type, and the quoted field name is used in that error message.
     */
    @UiThread
    public VipCardPayActivity_ViewBinding(VipCardPayActivity target, View source) {
        this.target = target;

        target.activityPayRoot = Utils.findRequiredViewAsType(source, R.id.activity_pay_root, "field 'activityPayRoot'", KSRelativeLayout.class);
        target.userRoot = Utils.findRequiredViewAsType(source, R.id.activity_pay_user_root, "field 'userRoot'", GonConstraintLayout.class);
        target.activityPayRootIv = Utils.findRequiredViewAsType(source, R.id.activity_pay_root_iv, "field 'activityPayRootIv'", KSImageView.class);
        target.payRecycleview = Utils.findRequiredViewAsType(source, R.id.pay_recycleview, "field 'payRecycleview'", KSVerticalGridView.class);
        target.activityPayMyOrderTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_my_order_tv, "field 'activityPayMyOrderTv'", KSTextView.class);
        target.exchangeCodeBtn = Utils.findRequiredViewAsType(source, R.id.exchange_code_btn, "field 'exchangeCodeBtn'", KSTextView.class);
        target.activityPayUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_user_agreement_tv, "field 'activityPayUserAgreementTv'", KSTextView.class);
        target.activityPayAvatarIv = Utils.findRequiredViewAsType(source, R.id.activity_pay_avatar_iv, "field 'activityPayAvatarIv'", KSImageView.class);
        // These two are read as plain TextView, so any TextView subclass in the layout fits.
        target.activityPayWechatNameTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_wechat_name_tv, "field 'activityPayWechatNameTv'", TextView.class);
        target.activityPayExpiryDateTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_expiry_date_tv, "field 'activityPayExpiryDateTv'", TextView.class);
        target.activityPayQrCodeView = Utils.findRequiredViewAsType(source, R.id.activity_pay_qr_code_view, "field 'activityPayQrCodeView'", VipPayQrCodeItemView.class);

        // The agreement card views are looked up the same way, so the layout must contain them as
        // well.
        target.agreementRoot = Utils.findRequiredViewAsType(source, R.id.activity_vip_pay_root_agreement_card, "field 'agreementRoot'", GonConstraintLayout.class);
        target.agreementCb = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCb'", CheckBox.class);
        target.agreementServer = Utils.findRequiredViewAsType(source, R.id.agreement_user_agreement_textview, "field 'agreementServer'", GonTextView.class);
        target.agreementSecret = Utils.findRequiredViewAsType(source, R.id.agreement_secret_textview, "field 'agreementSecret'", GonTextView.class);
    }

    /**
     * Subclasses that override unbind must call this version. Because target is cleared before the
     * fields, a second call throws IllegalStateException instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipCardPayActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null makes the activity drop its view references. Any code that
        // reads these fields after unbind gets null.
        target.activityPayRoot = null;
        target.userRoot = null;
        target.activityPayRootIv = null;
        target.payRecycleview = null;
        target.activityPayMyOrderTv = null;
        target.exchangeCodeBtn = null;
        target.activityPayUserAgreementTv = null;
        target.activityPayAvatarIv = null;
        target.activityPayWechatNameTv = null;
        target.activityPayExpiryDateTv = null;
        target.activityPayQrCodeView = null;

        target.agreementRoot = null;
        target.agreementCb = null;
        target.agreementServer = null;
        target.agreementSecret = null;
    }
}
