/*
 * Displays a redemption code, its card name and a QR for its redemption URL in a blurred dialog
 * with one closing button. initViews runs from onCreate, so bind must be called after the first
 * show, once the text and image views exist. bind rewrites both texts on every call. It redraws
 * the QR only when the URL differs from the last one drawn, so showing the same code again skips
 * bitmap generation.
 */
package app.celebrate.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.base.ui.BlurDialog;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.QrCodeUtils;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;

/**
 * Shows a redemption code with its QR. The QR is rebuilt only when the redemption URL changes.
 */
public class CouponCodeDialog extends BlurDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private KSImageView qrImage;
    private KSTextView actionButton;
    private KSTextView cardNameText;
    private KSTextView codeText;

    /**
     * The exch5url of the last QR drawn. The QR is cached by this URL.
     */
    private String lastCardName = "";

    public CouponCodeDialog(@NonNull Context context) {
        super(context);
    }


    @SuppressLint("SetTextI18n")
    public void bind(PayRecordItemWelfareData entity) {
        entity.toString();
        codeText.setText(entity.getCode());
        cardNameText.setText(entity.getCardname() + "兑换码");
        String qrUrl = entity.getExch5url();
        // Compares against the last drawn URL, so repeated binds with the same URL keep the
        // existing bitmap.
        if (!lastCardName.equals(qrUrl)) {
            lastCardName = qrUrl;
            // Bitmap size is 486 design units each way, scaled separately to screen width and
            // height.
            Bitmap qrBitmap = QrCodeUtils.createQrBitmapUnchecked(qrUrl,
                    ScreenScaler.scaleWidth(432 + 54),
                    ScreenScaler.scaleHeight(432 + 54));
            qrImage.setImageBitmap(qrBitmap);
        }
    }

    private void initViews() {
        KSImageView logoView = (KSImageView) findViewById(R.id.iv_content_logo);
        qrImage = (KSImageView) findViewById(R.id.iv_coupon_qr_image);
        actionButton = (KSTextView) findViewById(R.id.tv_action_button);
        cardNameText = (KSTextView) findViewById(R.id.tv_card_name);
        codeText = (KSTextView) findViewById(R.id.tv_code);

        actionButton.setOnClickListener(this);
        actionButton.setOnFocusChangeListener(this);

        // The action button keeps this dark rounded fill permanently; onFocusChange only scales
        // it.
        float radius = ScreenScaler.scaleWidth(34 + 1);
        Drawable drawable = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.colorPrimaryDark),
                radius);
        BackgroundUtil.setBackground(actionButton, drawable);

        // The logo is applied as a background drawable resource rather than an image source.
        BackgroundUtil.setBackground((View) logoView, R.drawable.icon_coupon_logo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action_button) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_code_layout);

        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
        } else {
            ViewAnimations.zoomOutDefault(v);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show() because actionButton is found in onCreate, which
        // the first show triggers; the button then takes key input at once.
        actionButton.requestFocus();
    }
}
