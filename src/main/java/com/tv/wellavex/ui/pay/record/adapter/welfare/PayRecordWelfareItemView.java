/*
 * A TV list row that shows one welfare purchase record and opens a coupon-code dialog when
 * clicked. The constructors inflate and bind the row layout once. setData stores the record and
 * fills the icon, name, amount and time views. A click on the root view reaches onClick through
 * the binding class, and onClick shows the dialog for the stored record. The key handlers shake
 * the row when it sits at either end of the list, and always shake it on the right key.
 */
package com.tv.wellavex.ui.pay.record.adapter.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

import app.celebrate.dialog.CouponCodeDialog;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.DateUtils;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

public class PayRecordWelfareItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(R.id.item_pay_record_root_rl)
    public KSRelativeLayout itemPayRecordRootRl;
    @BindView(R.id.item_pay_record_icon_iv)
    public KSImageView itemPayRecordIconIv;
    @BindView(R.id.item_pay_record_info_name)
    public KSTextViewRemovePadding itemPayRecordInfoName;
    @BindView(R.id.item_pay_record_info_price)
    public KSTextViewRemovePadding itemPayRecordInfoPrice;
    @BindView(R.id.item_pay_record_info_time)
    public KSTextViewRemovePadding itemPayRecordInfoTime;
    @BindView(R.id.item_pay_record_more_info_rl)
    public KSLinearLayout itemPayRecordMoreInfoRl;
    @BindView(R.id.item_pay_record_info_rl)
    public KSRelativeLayout itemPayRecordInfoRl;
    /**
     * Created on the first click and reused for every later click; setData must set data first, or
     * showDetailDialog returns without showing anything.
     */
    public CouponCodeDialog detailDialog;
    public PayRecordItemWelfareData data;

    public PayRecordWelfareItemView(Context context) {
        this(context, null);
    }

    public PayRecordWelfareItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once for each instance.
     */
    public PayRecordWelfareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
    }

    @Override
    public void onFocusLost() {
    }

    @Override
    public boolean onDownKey() {
        // The shake only gives feedback at the list's last item; the super call still decides how
        // the key is handled.
        if (FocusNavUtil.isLastItem(this)) {
            ViewAnimations.shakeVertically(this);
        }
        return super.onDownKey();
    }

    @Override
    public boolean onRightKey() {
        //右键抖动
        ViewAnimations.shakeHorizontally(this);
        // Returning true consumes the right key, so focus never moves right out of the row; the
        // shake is the only visible effect.
        return true;
    }

    @Override
    public boolean onUpKey() {
        if (FocusNavUtil.isFirstItem(this)) {
            ViewAnimations.shakeVertically(this);
        }
        return super.onUpKey();
    }

    public final void initView() {
        // Registers this view as its own focus callback, which supplies the key and focus hooks
        // above.
        setKsBaseFocusInterface(this);
        inflateLayout(R.layout.item_pay_record_welfare);
        // Binding must follow inflation, because the binding looks up the child views by id inside
        // the inflated layout.
        ButterKnife.bind(this, this);
        // Gives the row a fixed 1532 by 160 size through ScreenScaler.
        ScreenScaler.setLayoutSize(this, 1532, 160);
    }

    public final void showDetailDialog() {
        if (data == null) return;
        if (detailDialog == null) {
            detailDialog = new CouponCodeDialog(getContext());
        }
        // The dialog is shown first and then bound, so a reused dialog is rebound with the current
        // record on every click.
        detailDialog.show();
        detailDialog.bind(data);
    }


    /**
     * ButterKnife routes root-view clicks here through a debouncing listener.
     */
    @Override
    @OnClick(R.id.item_pay_record_root_rl)
    public void onClick(View view) {
        showDetailDialog();
    }

    /**
     * data must not be null, because its getters are called at once and the reference is kept for
     * later clicks.
     */
    public void setData(PayRecordItemWelfareData data) {
        this.data = data;
        ImageLoader.load(data.getIcon(), itemPayRecordIconIv);
        itemPayRecordInfoName.setText(data.getCardname());
        // The text is a label, then paytotal as it is, then a unit suffix; for example, a paytotal
        // of 30 shows the label, "30" and the suffix.
        itemPayRecordInfoPrice.setText("支付金额：" + data.getPaytotal() + "元");
        // The creation time is boxed into a Long and unboxed again, then formatted by DateUtils.
        itemPayRecordInfoTime.setText(DateUtils.INSTANCE.formatDateTime(Long.valueOf(data.getCreateTime(0L)).longValue()));
    }
}
