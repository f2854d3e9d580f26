/*
 * A blurred dialog that shows the details of a purchase record or a coupon. It has three panels
 * (QR code, product picture, order text) and a bottom bar with back and watch buttons. onCreate
 * sets the layout, binds the views and applies the base styles. The bind methods touch the bound
 * views, so they only work once Dialog.onCreate has run, that is after show() or create(). Each
 * bind method picks which panels are visible, fills the order text and calls adjustBottomLayout to
 * show or hide the watch button. bindSingleBuyData and bindCouponData also store productId and
 * jumpConfig, which onClick reads when the watch button is pressed.
 */
package com.tv.wellavex.ui.pay.record.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import app.device.util.StringUtils2;
import app.base.ui.BlurDialog;
import app.focus.ViewAnimations;
import app.util.QrUrlHelper;
import app.util.DrawableFactory;
import app.util.AppLauncher;
import app.util.ResourceUtil;
import app.util.DateUtils;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.router.JumpHelper;

public class PayRecordDetailDialog extends BlurDialog {

    @BindView(R.id.dialog_pay_detail_back_tv)
    public KSTextViewRemovePadding dialogPayDetailBackTv;
    @BindView(R.id.dialog_pay_detail_watch_tv)
    public KSTextViewRemovePadding dialogPayDetailWatchTv;
    @BindView(R.id.dialog_bottom_rl)
    public KSRelativeLayout dialogBottomRl;
    @BindView(R.id.dialog_pay_detail_text_rl)
    public KSRelativeLayout dialogPayDetailTextRl;
    @BindView(R.id.dialog_pay_detail_qr_code_rl)
    public KSRelativeLayout dialogPayDetailQrCodeRl;
    @BindView(R.id.dialog_qr_code_iv)
    public KSImageView dialogQrCodeIv;
    @BindView(R.id.dialog_qr_code_title1)
    public KSTextViewRemovePadding dialogQrCodeTitle1;
    @BindView(R.id.dialog_qr_code_title2)
    public KSTextViewRemovePadding dialogQrCodeTitle2;
    @BindView(R.id.dialog_qr_code_des)
    public KSTextViewRemovePadding dialogQrCodeDes;
    @BindView(R.id.dialog_text_name)
    public KSTextViewRemovePadding dialogTextName;
    @BindView(R.id.dialog_text_price)
    public KSTextViewRemovePadding dialogTextPrice;
    @BindView(R.id.dialog_text_order_code)
    public KSTextViewRemovePadding dialogTextOrderCode;
    @BindView(R.id.dialog_text_start_time)
    public KSTextViewRemovePadding dialogTextStartTime;
    @BindView(R.id.dialog_text_end_time)
    public KSTextViewRemovePadding dialogTextEndTime;
    @BindView(R.id.dialog_pay_detail_video_pic_rl)
    public KSRelativeLayout dialogPayDetailVideoPicRl;
    @BindView(R.id.dialog_video_pic_iv)
    public KSImageView dialogVideoPicIv;

    /**
     * Set only by bindSingleBuyData and bindCouponData; bindVideoData and bindFitData leave both
     * fields as they are, and they also hide the watch button that would read them.
     */
    public String productId;
    public RouterInfo jumpConfig;

    public PayRecordDetailDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置视频资源
     */
    public void bindVideoData(PayRecordItemVideoData videoData){
        // A value of false hides the watch button, so only the back button remains.
        adjustBottomLayout(false);
        // The picture panel is hidden for video records, so the text panel gets all four corners
        // rounded, unlike the two-corner shape used by single-buy and coupon.
        BackgroundUtil.setBackground(dialogPayDetailTextRl, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent), ScreenScaler.scaleWidth(20)));
        // TextUtils.isEmpty is true for both null and "", so either one hides the QR panel and
        // leaves only the text panel.
        if (TextUtils.isEmpty(videoData.getGift().getUrl())){
            //没有二维码，隐藏二维码
            dialogPayDetailVideoPicRl.setVisibility(View.GONE);
            dialogPayDetailQrCodeRl.setVisibility(View.GONE);
            dialogPayDetailTextRl.setVisibility(View.VISIBLE);
        }else {
            //有二维码，显示二维码
            dialogPayDetailVideoPicRl.setVisibility(View.GONE);
            dialogPayDetailQrCodeRl.setVisibility(View.VISIBLE);
            dialogPayDetailTextRl.setVisibility(View.VISIBLE);

            dialogQrCodeTitle1.setText(videoData.getGift().getTitle());
            dialogQrCodeTitle2.setText(videoData.getGift().getSubTitle());
            dialogQrCodeDes.setText(videoData.getGift().getDesc());
            // A new QR bitmap is built from the gift URL on every bind, at a size of 200 by 200
            // scaled by ScreenScaler.
            final Bitmap bitmap = QrUrlHelper.createQrBitmap(videoData.getGift().getUrl(), ScreenScaler.scaleWidth(200), ScreenScaler.scaleHeight(200));
            dialogQrCodeIv.setImageBitmap(bitmap);
        }
        dialogTextName.setText("商品名称：" + videoData.getProductTitle());
        dialogTextPrice.setText("支付金额：" + videoData.getPaytotal() + "元");
        // The newline puts the order number on its own line under the label.
        dialogTextOrderCode.setText("订单号：\n" + videoData.getOrderNo());
        dialogTextStartTime.setText("购买时间：" + DateUtils.INSTANCE.formatDateTime(videoData.getCreateTime()));
        // The end time comes from getEndTime called with 0L and is formatted the same way as the
        // creation time.
        dialogTextEndTime.setText("到期时间：" + DateUtils.INSTANCE.formatDateTime(videoData.getEndTime(0L)));
    }

    /**
     * 设置底部布局
     */
    public final void adjustBottomLayout(boolean isSingleBuy) {
        // Single-buy and coupon views pass true; video and fit views pass false. The two cases
        // give dialogBottomRl different margins (530 versus 290 as the first value).
        if (isSingleBuy) {
            ScreenScaler.setLayoutMargins(dialogBottomRl,530,90,0,778);
            //显示观看按钮
            dialogPayDetailWatchTv.setVisibility(View.VISIBLE);
            // show() gives focus to the back button, so if this runs after show(), focus ends on
            // the watch button; call order decides which button starts focused.
            dialogPayDetailWatchTv.requestFocus();
        } else {
            //隐藏观看按钮
            dialogPayDetailWatchTv.setVisibility(View.GONE);
            ScreenScaler.setLayoutMargins(dialogBottomRl,290,90,0,778);
        }
    }

    /**
     * Runs once from onCreate. Both buttons get a radius of 35 that is not scaled, while the
     * panels get a radius of 20 that ScreenScaler scales.
     */
    public final void initStyles() {
        BackgroundUtil.setBackground(dialogPayDetailWatchTv, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_white_30_transparent), 35));
        BackgroundUtil.setBackground(dialogPayDetailBackTv, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_white_30_transparent), 35));
        BackgroundUtil.setBackground(dialogPayDetailQrCodeRl, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent), ScreenScaler.scaleWidth(20)));
        BackgroundUtil.setBackground(dialogPayDetailVideoPicRl, DrawableFactory.createCornerRadiiDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent), ScreenScaler.scaleWidth(20), 0, 0, ScreenScaler.scaleWidth(20)));

    }

    /**
     * The back button only dismisses the dialog. The watch button tries a router jump first, with
     * the dialog left open. If no route is set but productId is non-empty, it opens
     * PlayDetailActivity with that id as the "id" extra and then dismisses. If neither is set, the
     * press does nothing.
     */
    @OnClick({R.id.dialog_pay_detail_back_tv, R.id.dialog_pay_detail_watch_tv})
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_pay_detail_back_tv) {
            dismiss();
        } else if (v.getId() == R.id.dialog_pay_detail_watch_tv) {
            if (jumpConfig != null){
                //按路由配置跳转
                JumpHelper.jump(getContext(),jumpConfig);
            }else {
                //跳转到播放详情页
                if (!StringUtils2.isEmpty(productId)){
                    Intent detailIntent = new Intent(getContext(), PlayDetailActivity.class);
                    detailIntent.putExtra("id", productId);
                    AppLauncher.startIntent(getContext(), detailIntent);
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the ids resolve, and binding must come before
        // initStyles, which uses the bound fields.
        setContentView(R.layout.dialog_pay_record_detail);
        ButterKnife.bind(this, this);
        initStyles();
    }


    /**
     * On focus gain the button grows by a factor of 1.09 and gets a gradient background. On focus
     * loss it shrinks back and gets the same rounded background that initStyles set.
     */
    @OnFocusChange({R.id.dialog_pay_detail_back_tv, R.id.dialog_pay_detail_watch_tv})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.dialog_pay_detail_back_tv:
            case R.id.dialog_pay_detail_watch_tv:
                if (hasFocus) {
                    ViewAnimations.zoomIn(view, 1.09f);
                    BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(35, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99584));
                } else {
                    ViewAnimations.zoomOut(view, 1.09f);
                    BackgroundUtil.setBackground(view, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_white_30_transparent), 35));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views are bound before focus is
        // requested here.
        super.show();
        dialogPayDetailBackTv.requestFocus();
    }

    //设置购买记录的订单详情
    public void bindFitData(PayRecordItemFitData fitData) {
        // Does the same as bindVideoData, using fit-record data: the watch button is hidden, and
        // the QR panel is shown only when the gift URL is non-empty.
        adjustBottomLayout(false);
        BackgroundUtil.setBackground(dialogPayDetailTextRl, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent), ScreenScaler.scaleWidth(20)));
        if (TextUtils.isEmpty(fitData.getGift().getUrl())){
            //没有二维码，隐藏二维码
            dialogPayDetailVideoPicRl.setVisibility(View.GONE);
            dialogPayDetailQrCodeRl.setVisibility(View.GONE);
            dialogPayDetailTextRl.setVisibility(View.VISIBLE);
        }else {
            dialogPayDetailVideoPicRl.setVisibility(View.GONE);
            dialogPayDetailQrCodeRl.setVisibility(View.VISIBLE);
            dialogPayDetailTextRl.setVisibility(View.VISIBLE);

            //设置二维码
            dialogQrCodeTitle1.setText(fitData.getGift().getTitle());
            dialogQrCodeTitle2.setText(fitData.getGift().getSubTitle());
            dialogQrCodeDes.setText(fitData.getGift().getDesc());
            final Bitmap bitmap = QrUrlHelper.createQrBitmap(fitData.getGift().getUrl(), ScreenScaler.scaleWidth(200), ScreenScaler.scaleHeight(200));
            dialogQrCodeIv.setImageBitmap(bitmap);
        }

        dialogTextName.setText("商品名称：" + fitData.getProductTitle());
        dialogTextPrice.setText("支付金额：" + fitData.getPaytotal() + "元");
        dialogTextOrderCode.setText("订单号：\n" + fitData.getOrderNo());
        dialogTextStartTime.setText("购买时间：" + DateUtils.INSTANCE.formatDateTime(fitData.getCreateTime()));
        dialogTextEndTime.setText("到期时间：" + DateUtils.INSTANCE.formatDateTime(fitData.getEndTime(0L)));

    }
    public void bindSingleBuyData(PayRecordItemSingleBuyData singleBuyData){
        // productId and jumpConfig are stored first, so that a press of the now-visible watch
        // button can reach the product.
        productId = singleBuyData.getProductId();
        jumpConfig = singleBuyData.getJumpConfig();
        adjustBottomLayout(true);
        //设置样式
        BackgroundUtil.setBackground(dialogPayDetailTextRl, DrawableFactory.createCornerRadiiDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent),0, ScreenScaler.scaleWidth(20), ScreenScaler.scaleWidth(20),0));
        dialogPayDetailQrCodeRl.setVisibility(View.GONE);
        //显示商品图片
        dialogPayDetailVideoPicRl.setVisibility(View.VISIBLE);
        dialogPayDetailTextRl.setVisibility(View.VISIBLE);
        // The placeholder image is shown until the product picture loads, or if it cannot be
        // loaded.
        ImageLoader.loadWithPlaceholder(singleBuyData.getProductPic(),dialogVideoPicIv, R.drawable.img_default_2_3);
        //显示订单信息
        dialogTextName.setText("商品名称：" + singleBuyData.getProductTitle());
        dialogTextPrice.setText("支付金额：" + singleBuyData.getPaytotal() + "元");
        dialogTextOrderCode.setText("订单号：\n" + singleBuyData.getOrderNo());
        dialogTextStartTime.setText("购买时间：" + DateUtils.INSTANCE.formatDateTime(singleBuyData.getCreateTime()));
        // A non-empty end description replaces the whole end-time line, label included; otherwise
        // the formatted end time is shown after the label.
        if(!TextUtils.isEmpty(singleBuyData.getSingleEndDesc())){
            dialogTextEndTime.setText(singleBuyData.getSingleEndDesc());
        }else {
            dialogTextEndTime.setText("到期时间：" + DateUtils.INSTANCE.formatDateTime(singleBuyData.getEndTime(0L)));
        }
    }
    public void bindCouponData(MineCouponEntity couponEntity){
        // The coupon's aid serves as the product id for the watch button's fallback jump to the
        // detail page.
        productId = couponEntity.getAid();
        jumpConfig = couponEntity.getJumpConfig();
        adjustBottomLayout(true);

        //设置样式
        BackgroundUtil.setBackground(dialogPayDetailTextRl, DrawableFactory.createCornerRadiiDrawable(ResourceUtil.getColorSafe(R.color.color_black_15_transparent),0, ScreenScaler.scaleWidth(20), ScreenScaler.scaleWidth(20),0));
        dialogPayDetailQrCodeRl.setVisibility(View.GONE);
        //显示影片图片
        dialogPayDetailVideoPicRl.setVisibility(View.VISIBLE);
        dialogPayDetailTextRl.setVisibility(View.VISIBLE);
        ImageLoader.loadWithPlaceholder(couponEntity.getFilmPic(),dialogVideoPicIv, R.drawable.img_default_2_3);

        //显示订单信息
        dialogTextName.setText("商品名称：" + couponEntity.getFilmName());
        // Coupons have no amount or order number here, so those two lines are emptied and hidden.
        dialogTextPrice.setText("");
        dialogTextPrice.setVisibility(View.GONE);
        dialogTextOrderCode.setText("");
        dialogTextOrderCode.setVisibility(View.GONE);
        // The exchange times are shown as the entity returns them, without DateUtils formatting.
        dialogTextStartTime.setText("购买时间：" + couponEntity.getExchangeStartTime());
        dialogTextEndTime.setText("到期时间：" + couponEntity.getExchangeEndTime());
    }
}
