/*
 * Shows one voucher as a focusable grid tile with its amount, the membership type it applies to
 * and its expiry date. The constructor inflates the layout, binds and styles the children in
 * initView, and registers the view's own key and focus handlers. setData then fills the texts from
 * a CouponEntity. Pressing OK opens the membership purchase list in voucher mode.
 */
package com.tv.wellavex.ui.welfare.coupon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des:代金券
 */
public class CouponItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public KSTextView amountView;
    public KSTextView limitView;
    public KSTextView expiryView;

    public CouponItemView(Context context) {
        super(context);

        // Inflation comes before initView because its findViewById calls need the inflated
        // children.
        inflateLayout(R.layout.view_welfare_coupon_item);

        initView();
        setKsBaseFocusInterface(this);
    }

    public final void initView() {
        ScreenScaler.setLayoutMargins(this, 864, 220, 0, 26);

        KSImageView coupon = (KSImageView) findViewById(R.id.view_welfare_coupon_item_coupon);
        amountView = (KSTextView) findViewById(R.id.view_welfare_coupon_item_amount);
        KSTextView type = (KSTextView) findViewById(R.id.view_welfare_coupon_item_type);
        KSImageView arrows = (KSImageView) findViewById(R.id.view_welfare_coupon_item_arrows);
        limitView = (KSTextView) findViewById(R.id.view_welfare_coupon_item_limit);
        expiryView = (KSTextView) findViewById(R.id.view_welfare_coupon_item_expiry);
        View next = findViewById(R.id.view_welfare_coupon_item_next);

        ScreenScaler.setScaledLayout(next, -1, 2, 15, 140, 15, 0);

        // Backgrounds are built in code: a drawable for the arrow, a two-color top-to-bottom
        // gradient on the voucher, a line drawable on next, and a white rounded rectangle with a
        // scaled radius of 28 behind the type label.
        BackgroundUtil.setBackgroundRes(arrows, R.drawable.ic_welfare_coupon_arrows);
        BackgroundUtil.setBackground(coupon,
                DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM,
                        0xFF9963FF, 0xFF8ED0FF));
        BackgroundUtil.setBackground(next,
                DrawableFactory.createLineDrawable());
        BackgroundUtil.setBackground(type,
                DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white),
                        ScreenScaler.scaleWidth(28)));
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void setData(CouponEntity dataEntity) {
        /*
         *设置 代金券金额
         */
        amountView.setText(dataEntity.getAmount());

        /*
         *设置 适用的会员类型
         */
        limitView.setText("仅限购买" + dataEntity.getIntroduction() + "会员使用");

        /*
         *设置 过期时间
         */
        String timeStamp = dataEntity.getExpirytime();
        // Uses the same rule as purchase records. A null or non-numeric expiry throws
        // NumberFormatException, and fewer than 13 characters is read as seconds, so "1600000000"
        // becomes 1600000000000 ms.
        Long ts = Long.valueOf(timeStamp);
        if (timeStamp.length() < 13) {
            ts = ts * 1000L;
        }

        Date date = new Date(ts);// 时间戳为10位换算成Long类型乘1000
        // Only the date part is shown, with no time of day.
        String strTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        expiryView.setText(strTime);
    }

    @Override
    public boolean onOkKey() {
        //跳转到会员购买列表
        VipCardListActivity.startForCoupon(getContext(), true);
        return true;
    }

    @Override
    public void onFocusGained() {
        // Enlarges the tile while it has focus, and onFocusLost shrinks it back.
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    @Override
    public boolean onLeftKey() {
        // Left and right return FocusNavUtil's result as whether the key was handled.
        return FocusNavUtil.moveBackwardDefault(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardDefault(this);
    }
}
