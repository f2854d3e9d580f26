/*
 * Shows an unpaid order's price and payment QR in a blurred dialog, and can trigger a refresh from
 * the menu key. onCreate inflates the layout, and initViews then draws the record passed to the
 * constructor. For that reason bindRecord and setMessage only work after the first show. Both
 * buttons switch between a white and a dark rounded background as focus moves. A Listener receives
 * refresh and record callbacks, and the text given to setMessage decides whether the menu key
 * refreshes.
 */
package app.celebrate.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.ui.BlurDialog;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.QrUrlHelper;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;

/**
 * 未支付订单详情
 */

public class BuyRecordDialog extends BlurDialog implements View.OnFocusChangeListener, View.OnClickListener {

    private KSTextView priceText;
    private KSTextView messageText;
    private KSImageView qrImage;
    private KSTextView confirmButton;
    /**
     * Current order, replaced by each non-null record passed to bindRecord and handed to
     * Listener.onConfirm.
     */
    private BuyRecordEntity record;
    private Listener listener;
    /**
     * Last text given to setMessage; onKeyDown only treats the menu key as a refresh while this
     * contains 刷新.
     */
    private String message;

    public BuyRecordDialog(@NonNull Context context, BuyRecordEntity record) {
        super(context);
        this.record = record;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BuyRecordEntity getRecord() {
        return record;
    }

    private void initViews() {
        priceText = (KSTextView) findViewById(R.id.tv_price);
        messageText = (KSTextView) findViewById(R.id.tv_message);
        qrImage = (KSImageView) findViewById(R.id.iv_qr_image);
        confirmButton = (KSTextView) findViewById(R.id.btn_confirm);
        KSTextView cancelButton = (KSTextView) findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(this);
        confirmButton.setOnFocusChangeListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton.setOnFocusChangeListener(this);

        // Corner radius is 35 design units scaled to screen width; onFocusChange uses the same
        // value, so the shape stays the same as focus moves.
        float radius = ScreenScaler.scaleWidth(34 + 1);
        Drawable enable = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.color_ffffff),
                radius);
        BackgroundUtil.setBackground(confirmButton, enable);
        BackgroundUtil.setBackground(cancelButton, enable);

        // Runs last because bindRecord writes into priceText and qrImage, which only the lookups
        // above set.
        bindRecord(record);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                this.dismiss();
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onConfirm(record);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirmation_layout);

        initViews();
    }

    /**
     * Enlarges characters start to end-1 to a screen-scaled size of 54; EXCLUSIVE_EXCLUSIVE keeps
     * text later inserted at either edge at normal size.
     */
    private SpannableString buildPriceSpan(String message, int start, int end) {
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new AbsoluteSizeSpan((int) ScreenScaler.scaleIntToFloat(54.0F)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus zooms in and switches to the dark rounded fill; losing it zooms out and
        // restores white with the same radius as initViews.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
            float radius = ScreenScaler.scaleWidth(34 + 1);
            Drawable imageDrawable = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.colorPrimaryDark),
                    radius);
            BackgroundUtil.setBackground(v, imageDrawable);
        } else {
            ViewAnimations.zoomOutDefault(v);
            float radius = ScreenScaler.scaleWidth(34 + 1);
            Drawable enable = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.color_ffffff),
                    radius);
            BackgroundUtil.setBackground(v, enable);
        }

        if (v instanceof KSTextView) {
            ((KSTextView) v).setTextColor(ResourceUtil.getColorSafe(R.color.color_f0f0f0));
        }
    }

    /**
     * 菜单键事件
     * 专门用于刷新订单
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the menu key only when the shown message contains 刷新. The message is cleared
        // and hidden before onRefresh, so old text is gone by the time new data arrives. Every
        // other key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && this.message != null
                && this.message.contains("刷新")) {
            messageText.setText("");
            messageText.setVisibility(View.GONE);
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void show() {
        // super.show() runs first because Dialog calls onCreate during the first show, and
        // confirmButton is null until then.
        super.show();
        confirmButton.requestFocus();
    }

    public void bindRecord(BuyRecordEntity record) {
        // A null record is ignored, and the previous one stays shown.
        if (record != null) {
            this.record = record;
            String prefix = record.getPayment("微信扫码支付");
            String priceString = prefix + record.getPaytotal() + "元";
            // The span starts after the prefix and stops before the trailing 元, so only the amount
            // is enlarged; e.g. a 6-character prefix with total 9.9 gives a 10-character string
            // and span [6, 9).
            priceText.setText(buildPriceSpan(priceString, prefix.length(), priceString.length() - 1));
            // The QR is built from the current user id together with the order number and card id.
            Bitmap bitmap = QrUrlHelper.createOrderQr(TV_application.getInstance().userId, record.getOrderno(), record.getCardid());
            qrImage.setImageBitmap(bitmap);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setMessage(String message) {
        // Stored so onKeyDown can check for a refresh prompt; needs messageText, so call only
        // after the dialog is created.
        this.message = message;
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void onRefresh();

        void onConfirm(BuyRecordEntity record);
    }
}
