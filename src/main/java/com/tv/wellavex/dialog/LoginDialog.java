package com.tv.wellavex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.WXMobileUserInfo;

/**
 * The WeChat login of the old screens: a QR code of the login address to scan, with the
 * server's header picture; or, once logged in, the name that showUserInfo gives, else a note
 * saying so.
 */
public class LoginDialog extends Dialog {
    private static final int QR_SIZE = 400;
    private boolean loggedIn;
    private String displayText;
    private String headerUrl;
    private String userName;
    private ImageView qrView;
    private ImageView headerView;
    private TextView stateView;

    public LoginDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        qrView = (ImageView) findViewById(R.id.login_qr);
        headerView = (ImageView) findViewById(R.id.login_header);
        stateView = (TextView) findViewById(R.id.login_state);
        updateDisplay();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        updateDisplay();
    }

    /** The address the QR code carries. */
    public void setDisplayText(String text) {
        this.displayText = text;
    }

    public void loadHeader(String url) {
        this.headerUrl = url;
    }

    /** A signed-in WeChat user: its name and header picture instead of the QR code. */
    public void showUserInfo(WXMobileUserInfo info) {
        loggedIn = true;
        userName = info.nickname;
        headerUrl = info.headimgurl;
        updateDisplay();
    }

    /** Shows the state set so far. */
    public void updateDisplay() {
        if (qrView == null) {
            return;
        }
        if (loggedIn && userName != null) {
            stateView.setText(userName);
        } else {
            stateView.setText(loggedIn ? R.string.old_logged_in : R.string.old_scan_to_login);
        }
        qrView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn && displayText != null) {
            qrView.setImageBitmap(qrCode(displayText));
        }
        if (headerUrl != null) {
            Glide.with(getContext()).load(headerUrl).into(headerView);
        }
    }

    private static Bitmap qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
