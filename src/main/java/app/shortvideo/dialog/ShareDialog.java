/*
 * A full-screen transparent dialog shows a share screen: a QR code built from a given string is
 * drawn into the poster image, next to a title and a button that closes the dialog. showShare is
 * the entry point. It rejects empty input with a toast, stores the string, inflates and positions
 * the views, and only then draws the QR bitmap, because loadPoster needs posterImage to exist.
 * Positions come from a 1920x1080 design grid handed to ScreenScaler. onCreate sizes the window to
 * that scaled grid at the top-left corner with no dimming. The layout* methods let callers move
 * single views after setup.
 */
package app.shortvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.shortvideo.series.view.OtherShortVideoShareTranView;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.QrCodeUtils;
import app.util.ToastUtils;

/**
 * 短视频分享
 */
public class ShareDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {

    public OtherShortVideoShareTranView shareTranView;
    public Button shareButton;
    public ImageView qrImage;
    public ImageView posterImage;
    public TextView titleView;

    /**
     * Holds the last string passed to showShare. loadPoster encodes it, so it must be set before
     * that call.
     */
    public String shareText;

    public ShareDialog(Context context) {
        super(context, R.style.DialogStyle_Transparent_2);
    }

    public void showShare(String imgUrl) {
        // TextUtils.isEmpty catches both null and zero-length input, so neither reaches the QR
        // encoder or the view setup.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToastIfNotEmpty("暂无分享资源，和朋友分享其他精彩视频吧");
            return;
        }
        shareText = imgUrl;
        // setupViews calls setContentView each time, so every successful showShare re-inflates the
        // layout and replaces all view fields.
        setupViews();
        loadPoster();
    }

    public final void setupViews() {
        initViews();
        layoutViews();
        bindListeners();
    }

    // Renders the share text as a QR code bitmap
    public final void loadPoster() {
        // The 424x424 bitmap matches the posterImage size set in layoutViews, so the code fills
        // the view without rescaling.
        Bitmap bitmap = QrCodeUtils.createQrBitmap(shareText, 424, 424);
        posterImage.setImageBitmap(bitmap);
    }

    public final void initViews() {
        setContentView(R.layout.dialog_other_shortvideo_share);
        shareTranView = findViewById(R.id.shareTranView);

        qrImage = findViewById(R.id.qrImage);
        posterImage = findViewById(R.id.posterImage);
        ImageView bkgImage = findViewById(R.id.bkgImage);

        titleView = findViewById(R.id.titleView);
        shareButton = findViewById(R.id.shareButton);

        titleView.setTextColor(Color.parseColor("#eeeeee"));
        shareButton.setTextColor(Color.WHITE);

        shareButton.setFocusable(true);
        // The share button takes focus first, so a remote's ENTER or DPAD_CENTER goes straight to
        // it and closes the dialog.
        shareButton.requestFocus();
    }

    public final void layoutViews() {
        // The numbers are design-grid width, height, left and top. This first view covers the
        // whole 1920x1080 frame.
        ScreenScaler.setLayoutMargins(shareTranView, 1920, 1080, 0, 0);

        ScreenScaler.setLayoutMargins(qrImage, 504, 504, 1200, 170);
        // The poster sits centred inside the QR frame: 1200 + (504 - 424) / 2 = 1240 and 170 + 40
        // = 210.
        ScreenScaler.setLayoutMargins(posterImage, 424, 424, 1240, 210);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the title sizes itself to its
        // text.
        ScreenScaler.setLayoutMargins(titleView, -2, -2, 1297, 714);
        ScreenScaler.setLayoutMargins(shareButton, 270, 104, 1317, 782);

        ScreenScaler.setScaledTextSize(shareButton, 34.0f);
        ScreenScaler.setScaledTextSize(titleView, 34.0f);
    }

    public final void bindListeners() {
        shareButton.setOnClickListener(this);
        shareButton.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        int w = ScreenScaler.scaleWidth(1920);
        int h = ScreenScaler.scaleHeight(1080);
        window.setLayout(w, h);

        WindowManager.LayoutParams params = window.getAttributes();
        // Both offsets are a scaled 0, which pins the window to the top-left corner. dimAmount 0
        // leaves whatever is behind the dialog undimmed.
        params.x = ScaleFacade.scaleWidth(0);
        params.y = ScaleFacade.scaleVertical(0);
        params.alpha = 1;
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    public void setTranRect(final int visualX, final int visualY, final int visualWidth, final int visualHeight) {
        // shareTranView is assigned only inside initViews, reached through showShare, so calls
        // made before that are ignored.
        if (shareTranView != null) {
            shareTranView.setRect(visualX, visualY, visualWidth, visualHeight);
        }
    }

    /**
     * These repositioning helpers keep the sizes from layoutViews and change only the position.
     * They use the view fields without a null check, so they belong after showShare.
     */
    public void layoutQrImage(int left, int top) {
        ScreenScaler.setLayoutMargins(qrImage, 504, 504, left, top);
    }

    public void layoutPosterImage(int left, int top) {
        ScreenScaler.setLayoutMargins(posterImage, 424, 424, left, top);
    }

    public void layoutTitle(int left, int top) {
        ScreenScaler.setLayoutMargins(titleView, -2, -2, left, top);
    }

    public void layoutShareButton(int left, int top) {
        ScreenScaler.setLayoutMargins(shareButton, 270, 104, left, top);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of ENTER or DPAD_CENTER on the share button is handled: it closes the
        // dialog and consumes the key. Every other key returns false, so focus movement keeps its
        // default behaviour.
        if (event.getAction() == KeyEvent.ACTION_DOWN && v == shareButton) {
            int code = event.getKeyCode();
            switch (code) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dismiss();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
