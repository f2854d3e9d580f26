/*
 * A TV payment dialog shows a video's poster, name, price and validity period and reports the
 * user's choice through PayDialogListener. onCreate inflates and sizes the layout and runs
 * setupViews, so the view fields stay null until the dialog is first shown. After that, setVideoId
 * must come before bindGoods, because bindGoods loads the poster from videoId and fills the texts.
 * Centre or enter on the buy button dismisses the dialog and passes payParam to onPay, back
 * dismisses it and calls onCancel, and an optional Timer dismisses it after a delay. onDismiss
 * stops that timer however the dialog closes.
 */
package app.ui.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader2;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPayDialog extends Dialog
        implements DialogInterface.OnDismissListener, View.OnKeyListener {

    public ImageView posterView;
    public TextView nameView;
    public View dividerView;
    public TextView daysLabelView;
    public TextView validityView;
    public TextView hoursLabelView;
    public TextView priceView;
    public TextView hintView;
    public Button buyButton;
    public TextView titleView;
    public ImageView badgeView;

    public String videoId;
    public String payParam;

    public PayDialogListener listener;

    /**
     * Null unless the delaying constructor got a positive delay; onDismiss cancels it.
     */
    public Timer dismissTimer;

    public VideoPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(this);
    }

    public VideoPayDialog(Context context, int themeResId, long delayMillis) {
        this(context, themeResId);
        // The countdown starts at construction, not when the dialog is shown; a zero or negative
        // delay leaves the dialog open until it is dismissed some other way.
        if (delayMillis > 0) {
            this.dismissTimer = new Timer();
            DismissTimerTask task = new DismissTimerTask();
            this.dismissTimer.schedule(task, delayMillis);
        }
    }

    public final void setupViews() {
        // bindViews must run first, since layoutViews, applyTextColors and the key listener all
        // use the fields it fills.
        bindViews();
        layoutViews();
        applyTextColors();
        buyButton.setOnKeyListener(this);
    }

    public final void bindViews() {
        hintView = (TextView) findViewById(R.id.title_tv2payDialog);
        titleView = (TextView) findViewById(R.id.title_tv_payDialog);
        posterView = (ImageView) findViewById(R.id.poster_iv2payDialog);
        nameView = (TextView) findViewById(R.id.price_desc_tv2payDialog);
        daysLabelView = (TextView) findViewById(R.id.validPeriod_tvleft_payDialog);
        validityView = (TextView) findViewById(R.id.validPeriod_tvright_payDialog);
        hoursLabelView = (TextView) findViewById(R.id.price_tvleft_payDialog);
        priceView = (TextView) findViewById(R.id.price_tvright_payDialog);
        dividerView = findViewById(R.id.divderLine_tv_payDialog);
        buyButton = (Button) findViewById(R.id.pay_btn_payDialog);
        badgeView = (ImageView) findViewById(R.id.weixinPay_iv_payDialog);
        // Focus starts on the buy button so that remote key presses reach its onKey listener.
        buyButton.requestFocus();
    }

    public final void layoutViews() {
        ScreenScaler.setLayoutMargins(titleView, -1, -2, 0, 40);
        ScreenScaler.setLayoutMargins(badgeView, 302, 386, 30, 127);
        ScreenScaler.setLayoutMargins(posterView, 266, 350, 48, 135);
        ScreenScaler.setScaledLayout(nameView, -1, -2, 340, 158, 48, 0);
        ScreenScaler.setScaledLayout(daysLabelView, -1, -2, 340, 80, 0, 0);
        ScreenScaler.setScaledLayout(validityView, -1, -2, 460, 80, 0, 0);
        ScreenScaler.setScaledLayout(hoursLabelView, -1, -2, 340, 80, 0, 0);
        ScreenScaler.setScaledLayout(priceView, -1, -2, 460, 80, 0, 0);
        ScreenScaler.setScaledLayout(dividerView, -1, 5, 48, 534, 48, 0);
        ScreenScaler.setScaledLayout(buyButton, 242, 112, 224, 0, 224, 34);
        ScreenScaler.setScaledLayout(hintView, -1, -2, 0, 570, 0, 0);
        ScreenScaler.setScaledTextSize(nameView, 32.0F);
        ScreenScaler.setScaledTextSize(validityView, 26.0F);
        ScreenScaler.setScaledTextSize(daysLabelView, 26.0F);
        ScreenScaler.setScaledTextSize(priceView, 26.0F);
        ScreenScaler.setScaledTextSize(hoursLabelView, 26.0F);
        ScreenScaler.setScaledTextSize(hintView, 26.0F);
        ScreenScaler.setScaledTextSize(buyButton, 32.0F);
        ScreenScaler.setScaledTextSize(titleView, 36.0F);
        titleView.setGravity(Gravity.CENTER);
        hintView.setGravity(Gravity.CENTER);
    }

    public final void applyTextColors() {
        daysLabelView.setTextColor(Color.parseColor("#99ffffff"));
        validityView.setTextColor(Color.parseColor("#99ffffff"));
        hoursLabelView.setTextColor(Color.parseColor("#99ffffff"));
        hintView.setTextColor(Color.parseColor("#99ffffff"));
        priceView.setTextColor(Color.parseColor("#99ffffff"));
        buyButton.setTextColor(Color.parseColor("#1f1f1f"));
        titleView.setTextColor(Color.WHITE);
    }

    public final void setTitleSpan() {
        android.text.SpannableStringBuilder builder =
                new android.text.SpannableStringBuilder("本片需付费后观看");
        // Offsets 3 to 5 colour the two characters at positions 3 and 4 of the title; changing the
        // text changes which characters get coloured.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 3, 5,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(builder);
    }

    @Override
    public void onBackPressed() {
        // The listener is told only after the dialog is dismissed, and super.onBackPressed is not
        // called.
        dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_pay_layout);
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ScreenScaler.setLayoutSize(contentView, 690, 762);
        setupViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling the timer stops a pending DismissTimerTask from firing after a manual
        // dismiss.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Arrow presses are consumed, so the arrow keys cannot move focus off the buy
                    // button.
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Without a listener the key is still consumed but the dialog stays open; with
                    // one, the dialog closes before onPay runs.
                    if (this.listener != null) {
                        dismiss();
                        this.listener.onPay(this.payParam);
                    }
                    return true;
            }
            return false;
        }
        return false;
    }

    public void bindGoods(AnthologyEntity.GoodsBean goods) {
        ImageLoader2.getInstance().load(videoId, posterView);
        nameView.setText(goods.pName);
        setTitleSpan();
        // The price string is read as hundredths: "1990" gives 19.9f and "19.9元", and "500" gives
        // "5.0元". A non-numeric value throws NumberFormatException.
        String price = String.valueOf(Float.parseFloat(goods.getpPrice("0")) / 100.0F) + "元";
        setPriceText(price);
        setValidity(goods);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setValidPeriod(String validPeriod) {
        // Null, empty and "0" leave the validity text unchanged; any other value must parse as an
        // int count of hours, or Integer.parseInt throws.
        if ((!TextUtils.isEmpty(validPeriod)) && (!"0".equals(validPeriod))) {
            int total = Integer.parseInt(validPeriod);
            // Example: "50" gives 2 days and 2 hours, "24" gives 1 day and 0 hours, and "5" gives
            // 0 days and 5 hours.
            int days = total / 24;
            int hours = total % 24;
            android.content.res.ColorStateList colors =
                    android.content.res.ColorStateList.valueOf(Color.parseColor("#ffaa00"));
            SpannableStringBuilder spannable;
            // Under one day only the hours are shown, e.g. "5 小时" with the "5" styled.
            if (days <= 0) {
                spannable = new SpannableStringBuilder(hours + " 小时");
                // Each styled number gets the #ffaa00 colour and a text size from
                // ScaleFacade.scaleHeight(32); the unit words keep the view's own style.
                spannable.setSpan(
                        new TextAppearanceSpan(null, Typeface.NORMAL,
                                ScaleFacade.scaleHeight(32), colors, null),
                        0, String.valueOf(hours).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (hours > 0) {
                spannable = new SpannableStringBuilder(days + " 天" + hours + " 小时");
                spannable.setSpan(
                        new TextAppearanceSpan(null, Typeface.NORMAL,
                                ScaleFacade.scaleHeight(32), colors, null),
                        0, String.valueOf(days).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The hours start after the day digits plus the two characters of " 天": for "2 天2
                // 小时" the spans are [0,1) and [3,4).
                spannable.setSpan(
                        new TextAppearanceSpan(null, Typeface.NORMAL,
                                ScaleFacade.scaleHeight(32), colors, null),
                        String.valueOf(days).length() + 2,
                        String.valueOf(days).length() + 2 + String.valueOf(hours).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Whole days with no hours left over, e.g. 24 becomes "1 天".
                spannable = new SpannableStringBuilder(days + " 天");
                spannable.setSpan(
                        new TextAppearanceSpan(null, Typeface.NORMAL,
                                ScaleFacade.scaleHeight(32), colors, null),
                        0, String.valueOf(days).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            validityView.setText(spannable);
        }
    }

    public final void setValidity(AnthologyEntity.GoodsBean goods) {
        // "0" means no time limit and shows a fixed text; a null period reaches setValidPeriod and
        // leaves the view as it was.
        if ("0".equals(goods.validPeriod)) {
            validityView.setText("无限制");
        } else {
            setValidPeriod(goods.validPeriod);
        }
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public final void setPriceText(String price) {
        android.content.res.ColorStateList colors =
                android.content.res.ColorStateList.valueOf(Color.parseColor("#ffaa00"));
        SpannableStringBuilder builder = new SpannableStringBuilder(price);
        // The span covers all but the last character, so the number is styled and the trailing
        // unit is not; for "19.9元" that is [0,4).
        builder.setSpan(
                new TextAppearanceSpan(null, Typeface.NORMAL,
                        ScaleFacade.scaleHeight(32), colors, null),
                0, price.length() - 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceView.setText(builder);
    }

    public void setListener(PayDialogListener listener) {
        this.listener = listener;
    }

    public class DismissTimerTask extends TimerTask {
        public DismissTimerTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer's own thread; Dialog.dismiss passes the work to the dialog's
            // handler when it is called off that handler's thread.
            dismiss();
        }
    }

    /**
     * Implemented by the caller, which receives the pay parameter on confirm and a notice on back.
     */
    public interface PayDialogListener {
        void onPay(String param);

        void onCancel();
    }
}
