package com.dalsaria.zenith.library.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/**
 * Sign-in by QR code: shows the server's login QR (or one drawn on the device), then asks the
 * server in turn until the phone has signed in, and closes.
 */
public class ZenithLoginDialog extends ZenithBaseDialog implements ZenithLoginContract.IZenithLoginViewer {
    ZenithLoginPresenter loginPresenter;
    private ImageView codeIv;

    public ZenithLoginDialog(Context context) {
        super(context);
    }

    public static void showLoginDialog(Context context) {
        new ZenithLoginDialog(context).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_layout);
        getViewerComponent().inject(this);
        loginPresenter.bind(this);
        codeIv = findViewById(R.id.dialog_login_code_iv);
        loginPresenter.requestNetQrUrl();
    }

    @Override
    public void onRequestNetQrUrl(String netQrUrl, String qrContent) {
        if (TextUtils.isEmpty(netQrUrl)) {
            loginPresenter.requestQrCode();
        } else {
            Glide.with(getContext()).load(netQrUrl).into(codeIv);
            loginPresenter.requestRotateTask();
        }
    }

    @Override
    public void onRequestQrCode(ZenithQRCodeComb comb) {
        codeIv.setImageBitmap(comb.getQrBitmap());
        loginPresenter.requestRotateTask();
    }

    @Override
    public void onRequestRotateTask() {
    }

    @Override
    public void onRequestUserInfo() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        loginPresenter.stopRotateTask();
    }
}
