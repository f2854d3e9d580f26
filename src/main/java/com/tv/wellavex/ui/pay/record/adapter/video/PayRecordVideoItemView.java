/*
 * A focusable row showing one video pay record (icon, title, paid amount, creation time); a click
 * opens the shared detail dialog with the video data bound. initView, reached from every
 * constructor, inflates the same item layout the single-purchase row uses, binds the child fields
 * through ButterKnife and sizes the row. setData has to run first, because showDetailDialog does
 * nothing while itemData is null. Vertical keys shake the row at the list edges and then fall
 * through to the base class, while the right key is swallowed after a horizontal shake. The dialog
 * is built on first click and kept.
 */
package com.tv.wellavex.ui.pay.record.adapter.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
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

public class PayRecordVideoItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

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

    public PayRecordVideoItemView(Context context) {
        this(context, null);
    }

    public PayRecordVideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRecordVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The inflate has to come before ButterKnife.bind, since the binding resolves the required
     * child views by id and throws if one is absent.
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
        // The shake adds feedback only; focus movement is still left to the base handler.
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
        // Consuming the key with true keeps focus from leaving the row to the right.
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    @Override
    public void onFocusGained() {

    }

    /**
     * Part of the FocusCallback contract; no work is done when focus leaves.
     */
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
     * show runs before bindVideoData, so the dialog fills in while already on screen; one instance
     * per row is reused for every later click.
     */
    public final void showDetailDialog() {
        if (itemData == null) return;
        if (detailDialog == null) {
            detailDialog = new PayRecordDetailDialog(getContext());
        }
        detailDialog.show();
        detailDialog.bindVideoData(itemData);
    }

    public PayRecordItemVideoData itemData;

    /**
     * Must be called before clicks can open details. The amount text is built by concatenation,
     * e.g. a paytotal of 18 yields 支付金额：18元; the time text is the formatted value returned by
     * getCreateTime(0L).
     */
    public void setData(PayRecordItemVideoData data) {
        this.itemData = data;
        ImageLoader.displayImage(data.getProductIcon(), itemPayRecordIconIv);
        itemPayRecordInfoName.setText(data.getProductTitle());
        itemPayRecordInfoPrice.setText("支付金额：" + data.getPaytotal() + "元");
        itemPayRecordInfoTime.setText(DateUtils.INSTANCE.formatDateTime(data.getCreateTime(0L)));
    }
}
