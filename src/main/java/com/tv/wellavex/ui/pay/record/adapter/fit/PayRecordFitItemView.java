/*
 * Renders one FIT payment record as a focusable row. setData fills the icon, title, amount and
 * formatted time, and keeps the record for the detail dialog. All three constructors end in
 * initView, which registers the view as its own focus callback, inflates the row layout, binds the
 * annotated fields and sizes the row. Up or down at the list ends, and any right press, shake the
 * row. Clicking the root opens a detail dialog built from the stored record.
 */
package com.tv.wellavex.ui.pay.record.adapter.fit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.pay.record.dialog.PayRecordDetailDialog;

import app.focus.ViewAnimations;
import app.util.DateUtils;
import app.util.FocusNavUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

public class PayRecordFitItemView extends KSFocusBaseView implements KSBaseView.FocusCallback{
    @BindView(R.id.item_pay_record_root_rl)  public KSRelativeLayout         itemPayRecordRootRl;
    @BindView(R.id.item_pay_record_icon_iv)  public KSImageView              itemPayRecordIconIv;
    @BindView(R.id.item_pay_record_info_name)  public KSTextViewRemovePadding itemPayRecordInfoName;
    @BindView(R.id.item_pay_record_info_price)  public KSTextViewRemovePadding itemPayRecordInfoPrice;
    @BindView(R.id.item_pay_record_info_time)  public KSTextViewRemovePadding  itemPayRecordInfoTime;
    @BindView(R.id.item_pay_record_more_info_rl)  public KSLinearLayout        itemPayRecordMoreInfoRl;
    @BindView(R.id.item_pay_record_info_rl)  public KSRelativeLayout           itemPayRecordInfoRl;

    /**
     * Created on the first click and reused for later ones.
     */
    public PayRecordDetailDialog detailDialog;   //消费详情Dialog

    public PayRecordFitItemView(Context context) {
        this(context, null);
    }

    public PayRecordFitItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRecordFitItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Last record passed to setData. It stays null until then, which makes clicks do nothing.
     */
    public PayRecordItemFitData itemData;

    @Override
    public void onFocusGained() {
    }

    @Override
    public void onFocusLost() {

    }

    @Override
    public boolean onDownKey() {
        // At the last row, a down press only adds a shake; the base class still decides the move.
        // Up at the first row works the same way.
        if (FocusNavUtil.isLastItem(this)) {
            ViewAnimations.shakeVertically(this);
        }
        return super.onDownKey();
    }

    @Override
    public boolean onUpKey() {
        if (FocusNavUtil.isFirstItem(this)) {
            ViewAnimations.shakeVertically(this);
        }
        return super.onUpKey();
    }

    @Override
    public boolean onRightKey() {
        // Right is always consumed, so focus never leaves the row sideways.
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    public final void initView() {
        setKsBaseFocusInterface(this);
        inflateLayout(R.layout.item_pay_record);
        // Binding must follow inflation, since the annotated ids live in the inflated layout.
        ButterKnife.bind(this, this);
        // Row size in design pixels, scaled by ScreenScaler.
        ScreenScaler.setLayoutSize(this, 1532, 160);
    }

    @OnClick(R.id.item_pay_record_root_rl)
    @Override
    public void onClick(View v) {
        showDetailDialog();
    }

    public final void showDetailDialog(){
        if (itemData == null){
            return;
        }
        if (detailDialog == null){
            detailDialog = new PayRecordDetailDialog(getContext());
        }
        // The dialog is shown before the record is bound to it, and each click rebinds the current
        // record.
        detailDialog.show();
        detailDialog.bindFitData(itemData);
    }

    public void setData(PayRecordItemFitData itemData) {
        this.itemData = itemData;
        ImageLoader.loadImage(itemData.getProductIcon(), itemPayRecordIconIv);
        itemPayRecordInfoName.setText(itemData.getProductTitle());
        // The amount is the raw paytotal wrapped in a label and unit; a paytotal of 30 shows as
        // 支付金额：30元.
        itemPayRecordInfoPrice.setText("支付金额：" + itemData.getPaytotal() + "元");
        long createTime = itemData.getCreateTime(0L);
        itemPayRecordInfoTime.setText(DateUtils.INSTANCE.formatDateTime(createTime));
    }
}
