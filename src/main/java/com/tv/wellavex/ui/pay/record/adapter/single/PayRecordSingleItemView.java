/*
 * A focusable row showing one single-purchase pay record (icon, title, paid amount, creation
 * time); a click opens a detail dialog. Construction always ends in initView, which inflates the
 * layout, binds the annotated child fields through ButterKnife and sizes the row. setData must
 * then supply the record, since showDetailDialog returns early while itemData is null. Up and down
 * keys shake the row at the first or last list item but still defer to the base handling, and the
 * right key is consumed with a horizontal shake. One dialog is created lazily and reused for later
 * clicks.
 */
package com.tv.wellavex.ui.pay.record.adapter.single;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.pay.record.dialog.PayRecordDetailDialog;

import app.util.DateUtils;
import app.util.FocusNavUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

public class PayRecordSingleItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(2131231875)
    public KSRelativeLayout itemPayRecordRootRl;
    @BindView(2131231869)
    public KSImageView itemPayRecordIconIv;
    @BindView(2131231870)
    public KSTextViewRemovePadding itemPayRecordInfoName;
    @BindView(2131231871)
    public KSTextViewRemovePadding itemPayRecordInfoPrice;
    @BindView(2131231873)
    public KSTextViewRemovePadding itemPayRecordInfoTime;
    @BindView(2131231874)
    public KSLinearLayout itemPayRecordMoreInfoRl;
    @BindView(2131231872)
    public KSRelativeLayout itemPayRecordInfoRl;

    public PayRecordSingleItemView(Context context) {
        this(context, null);
    }

    public PayRecordSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRecordSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife.bind, because binding looks
     * each child up by id and throws on any required view it cannot find.
     */
    public final void initView() {
        setKsBaseFocusInterface(this);
        inflateLayout(2131427623);
        ButterKnife.bind(this, this);
        ScreenScaler.setLayoutSize(this, 1532, 160);
    }

    @Override
    public boolean onDownKey() {
        //若是最后一行 动画 震动
        if (FocusNavUtil.isLastItem(this)){
            ViewAnimations.shakeVertically(this);
        }
        // The shake is only feedback; the base class still decides whether focus moves on.
        return super.onDownKey();
    }

    @Override
    public boolean onUpKey() {
        if (FocusNavUtil.isFirstItem(this)){
            ViewAnimations.shakeVertically(this);
        }
        return super.onUpKey();
    }

    @Override
    public boolean onRightKey() {
        // Returning true consumes the key, so right never moves focus out of this row.
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    /**
     * Required by FocusCallback; nothing happens here when focus changes.
     */
    @Override
    public void onFocusGained() {

    }

    @Override
    public void onFocusLost() {

    }

    @OnClick(2131231875)
    @Override
    public void onClick(View view) {
        showDetailDialog();
    }

    public PayRecordDetailDialog detailDialog;

    /**
     * The dialog is shown before the record is bound, so its content is filled while it is already
     * visible; later clicks reuse the same instance.
     */
    public final void showDetailDialog() {
        if (itemData == null) return;
        if (detailDialog == null) {
            detailDialog = new PayRecordDetailDialog(getContext());
        }
        detailDialog.show();
        detailDialog.bindSingleBuyData(itemData);
    }

    public PayRecordItemSingleBuyData itemData;

    /**
     * Call this before the row can be clicked, or the detail dialog will not open. The price label
     * wraps paytotal in fixed text, e.g. a paytotal of 30 gives 支付金额：30元; the time label formats
     * the value returned by getCreateTime(0L).
     */
    public void setData(PayRecordItemSingleBuyData data) {
        this.itemData = data;
        ImageLoader.displayImage(data.getProductIcon(), itemPayRecordIconIv);
        itemPayRecordInfoName.setText(data.getProductTitle());
        itemPayRecordInfoPrice.setText("支付金额：" + data.getPaytotal() + "元");
        itemPayRecordInfoTime.setText(DateUtils.INSTANCE.formatDateTime(data.getCreateTime(0L)));
    }
}
