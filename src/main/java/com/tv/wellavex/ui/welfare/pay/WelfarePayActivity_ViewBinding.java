/*
 * Connects the activity's view fields to the views in its layout, and releases them again. The
 * constructor looks up each view by id, failing on a missing view or a wrong type, and attaches
 * the agreement row's click and focus listeners, which forward to onViewClicked and
 * onFocusChanged. unbind reverses this by nulling every field and removing both listeners. The two
 * fields keep the target and the listener-bearing view until then.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;

public class WelfarePayActivity_ViewBinding implements Unbinder {
  public WelfarePayActivity target;

  /**
   * Kept so that unbind can remove the listeners from the same view they were set on.
   */
  public View clickableView;

  @UiThread public WelfarePayActivity_ViewBinding(WelfarePayActivity target,
      View view) {
    this.target = target;

    target.activityPayTitleView = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_title_view, "field 'activityPayTitleView'", VipCardTitleView.class);
    target.activityPayRoot = Utils.findRequiredViewAsType(view, R.id.activity_pay_root,
        "field 'activityPayRoot'", KSRelativeLayout.class);
    target.activityPayQrcodeRl = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_qrcode_rl, "field 'activityPayQrcodeRl'", KSRelativeLayout.class);
    target.activityPayQrcodeIv = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_qrcode_iv, "field 'activityPayQrcodeIv'", KSImageView.class);
    target.activityPayQrcodeTipTv = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_qrcode_tip_tv, "field 'activityPayQrcodeTipTv'", KSTextView.class);
    target.activityPayPriceTv = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_price_tv, "field 'activityPayPriceTv'", KSTextView.class);
    target.activityPayGoodListVgv = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_good_list_vgv, "field 'activityPayGoodListVgv'", KSVerticalGridView.class);
    // A single lookup serves the field and both listeners, which is why the error text names all
    // three.
    View agreementView = Utils.findRequiredView(view, R.id.activity_pay_user_agreement_rl,
        "field 'activityPayUserAgreementRl', method 'onViewClicked', and method 'onFocusChanged'");
    target.activityPayUserAgreementRl = Utils.castView(agreementView,
        R.id.activity_pay_user_agreement_rl, "field 'activityPayUserAgreementRl'", KSRelativeLayout.class);
    clickableView = agreementView;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession before
    // calling onViewClicked.
    agreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    agreementView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(v, hasFocus);
      }
    });
    target.activityPayUserAgreementFocusView = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_user_agreement_focus_view, "field 'activityPayUserAgreementFocusView'", KSView.class);
    target.activityPayUserAgreementTv = Utils.findRequiredViewAsType(view,
        R.id.activity_pay_user_agreement_tv, "field 'activityPayUserAgreementTv'", KSTextView.class);
    target.title01Tv = Utils.findRequiredViewAsType(view, R.id.title_01_tv,
        "field 'title01Tv'", TextView.class);
    target.title02Tv = Utils.findRequiredViewAsType(view, R.id.title_02_tv,
        "field 'title02Tv'", TextView.class);
  }

  /**
   * A second call throws, because the target was cleared by the first. After unbind, the
   * activity's view fields are null, which the grid null check in onUnhandledKey handles.
   */
  @Override @CallSuper public void unbind() {
    WelfarePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPayTitleView = null;
    target.activityPayRoot = null;
    target.activityPayQrcodeRl = null;
    target.activityPayQrcodeIv = null;
    target.activityPayQrcodeTipTv = null;
    target.activityPayPriceTv = null;
    target.activityPayGoodListVgv = null;
    target.activityPayUserAgreementRl = null;
    target.activityPayUserAgreementFocusView = null;
    target.activityPayUserAgreementTv = null;
    target.title01Tv = null;
    target.title02Tv = null;

    // Removes the listeners so the view no longer calls into the activity.
    clickableView.setOnClickListener(null);
    clickableView.setOnFocusChangeListener(null);
    clickableView = null;
  }
}
