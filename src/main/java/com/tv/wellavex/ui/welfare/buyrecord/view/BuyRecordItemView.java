/*
 * Shows one purchase record as a focusable tile. The constructor inflates and binds the child
 * views. setData then fills them from a BuyRecordEntity, and the key and focus callbacks handle
 * remote input. Paid records show their creation time; unpaid ones show the amount due plus any
 * voucher deduction. The status badge changes its text, color and background with the paid flag,
 * and the OK key is forwarded to a listener set through setOnBuyRecordItemViewListener.
 */
package com.tv.wellavex.ui.welfare.buyrecord.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des:购买记录
 */
public class BuyRecordItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public TextView cardNameView;
    public KSImageView icon;
    public KSTextView infoView;
    public KSTextView statusView;
    /**
     * Optional. onOkKey checks it for null, so the tile still consumes OK when no listener is set.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public BuyRecordItemView(Context context) {
        super(context);

        initView();
        // Registers this view's own FocusCallback methods below as its key and focus handlers.
        setKsBaseFocusInterface(this);
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // Must run before the findViewById calls below, which look up children of this inflated
        // layout.
        inflateLayout(R.layout.view_welfare_buy_record_item);

        ScreenScaler.setLayoutMargins(this, 568, 208, 0, 26);

        KSRelativeLayout background = (KSRelativeLayout) findViewById(R.id.view_welfare_buy_record_background);
        icon = (KSImageView) findViewById(R.id.view_welfare_buy_record_icon);
        cardNameView = (TextView) findViewById(R.id.view_welfare_buy_record_card_name);
        ScreenScaler.scaleViewTree(cardNameView);
        infoView = (KSTextView) findViewById(R.id.view_welfare_buy_record_info);
        statusView = (KSTextView) findViewById(R.id.view_welfare_buy_record_status);

        BackgroundUtil.setBackgroundRes(background, R.drawable.shape_welfare_buy_record_background);
    }

    /**
     * @param dataEntity 设置数据
     */
    @SuppressLint("SetTextI18n")
    public void setData(BuyRecordEntity dataEntity) {
        ImageLoader.displayImage(dataEntity.getIcon(), icon, R.drawable.logo);
        cardNameView.setText(dataEntity.getCardname());
        boolean statusPaid = dataEntity.getStatus();
        // The paid flag picks every branch below: the info line, the status text, its color and
        // its background.
        if (statusPaid) {
            infoView.setText(formatTime(dataEntity.getCreatetime()));
        } else {
            String vouchers = dataEntity.getVouchers();
            // A voucher of exactly "0" adds nothing. For example, paytotal 30 with vouchers "5"
            // shows "30元(代金券已抵扣5元)", and with "0" it shows just "30元".
            infoView.setText(dataEntity.getPaytotal() + "元" + ("0".equals(vouchers) ? "" : "(代金券已抵扣" + vouchers + "元)"));
        }
        statusView.setText(statusPaid ? "已支付" : "未支付");
        statusView.setTextColor(statusPaid ? Color.WHITE : ResourceUtil.getColorSafe(R.color.color_3c7ae8));
        // A paid badge takes a drawable fetched by resource id, and an unpaid one a top-to-bottom
        // gradient of two fixed colors.
        BackgroundUtil.setBackground(statusView,
                statusPaid ? ResourceUtil.getDrawableSafe(2131034374) :
                        DrawableFactory.createGradientDrawable(0, GradientDrawable.Orientation.TOP_BOTTOM,
                                0xFFE3C179, 0xFFFAE7A8));
    }

    /**
     * @param timeStamp 格式化时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatTime(String timeStamp) {

        // A null or non-numeric string makes Long.valueOf throw NumberFormatException.
        Long ts = Long.valueOf(timeStamp);
        // Length decides the unit. A 10-digit seconds value such as "1600000000" becomes
        // 1600000000000 ms, while a 13-digit value is already in milliseconds.
        if (timeStamp.length() < 13) {
            ts = ts * 1000L;
        }

        Date date = new Date(ts);// 时间戳为10位换算成Long类型乘1000
        return new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(date);
    }

    public void setOnBuyRecordItemViewListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onOkKey() {
        if (listener != null) {
            listener.onItemClick();
        }
        // Returns true even without a listener, so the OK press is always consumed.
        return true;
    }

    @Override
    public boolean onLeftKey() {
        // Left and right hand focus to FocusNavUtil and return its result as whether the key was
        // handled.
        return FocusNavUtil.moveBackwardDefault(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardDefault(this);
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
}
