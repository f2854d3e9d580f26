/*
 * Shows a full-screen dialog with a QR code for logging in and reacts to the login presenter's
 * callbacks. onCreate binds the views, injects and attaches the presenter, and makes one random
 * uuid for the dialog's lifetime. Each refresh draws a code from that uuid and a new timestamp,
 * then passes the same pair to presenter.fetchQrCode. Failure callbacks reveal a tip text, and
 * while it is visible the OK key on the root layout is consumed. Success posts two RxBus events
 * and dismisses, which detaches the presenter.
 */
package com.tv.wellavex.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.login.event.LoginEvent;

import java.util.UUID;

import com.tv.wellavex.widget.ScrollRelativeLayout.BaseDialog;
import unnamed.LogUtils;
import app.login.LoginContract;
import unnamed.LoginPresenter;
import app.util.QrCodeUtils;
import app.event.RxBus;

public class NewLoginDialog extends BaseDialog implements View.OnKeyListener, LoginContract.View {

    @BindView(R.id.dialog_unlogin_root_rl)
    KSRelativeLayout dialogUnloginRootRl;
    @BindView(R.id.dialog_qrcode_iv)
    KSImageView dialogQrcodeIv;
    @BindView(R.id.dialog_login_tip_tv)
    KSTextView dialogLoginTipTv;
    /**
     * Set by getComponent().inject(this) in onCreate, so it is null until the dialog has been
     * created.
     */
    public LoginPresenter presenter;

    /**
     * Created once per onCreate and reused by every refresh, so successive QR codes differ only in
     * their timestamp.
     */
    private String uuid;
    private Bitmap qrCodeBitmap;
    /**
     * Time of the latest QR code, sent in the bitmap and to the presenter together with uuid.
     */
    private long timestamp;

    public NewLoginDialog(@NonNull Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_login);
        ButterKnife.bind(this);
        // Injection has to come before attachView because it is what fills the presenter field.
        getComponent().inject(this);
        presenter.attachView(this);
        initViews();
        bindKeyListener();
    }

    @Override
    public void show() {
        super.show();
        // refreshQrCode does nothing unless isShowing() is true, so it must run after
        // super.show(), which also runs onCreate the first time.
        refreshQrCode();
    }

    @Override
    public void dismiss() {

        // Detaching first stops presenter callbacks from reaching this view once it starts
        // closing; onLoginSuccess relies on this path too.
        presenter.detachView();
        super.dismiss();
    }

    private void bindKeyListener() {
        dialogUnloginRootRl.setOnKeyListener(this);
    }

    private void initViews() {
        dialogUnloginRootRl.setVisibility(View.VISIBLE);
        // The root must hold focus so D-pad keys reach onKey through the listener bound next.
        dialogUnloginRootRl.requestFocus();
        uuid = UUID.randomUUID().toString();
        LogUtils.d("cq", "uuid generated");
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // While the QR code is on screen the tip is GONE, so this returns false and the key goes
        // on to normal handling.
        return view == dialogUnloginRootRl && dialogLoginTipTv.getVisibility() == View.VISIBLE && handleKeyEvent(i, keyEvent);
    }

    private boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        boolean b = false;
        // Only the press is handled, so the matching ACTION_UP returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Only the text set by onQrCodeExpired contains this prompt, so OK regenerates
                    // the code after expiry. After onLoginError, onLoginTimeout or
                    // onUserInfoError, OK is consumed but nothing is refreshed.
                    if (dialogLoginTipTv.getText().toString().contains("请按ok键刷新")) {
                        refreshQrCode();
                    }
                    b = true;
                    break;
            }
        }
        return b;
    }

    // Builds a new QR code for the session and starts polling for its login state
    private void refreshQrCode() {
        if (isShowing()) {
            // Hiding the tip makes onKey stop consuming keys until the next failure callback shows
            // it again.
            dialogLoginTipTv.setVisibility(View.GONE);
            timestamp = System.currentTimeMillis();
            qrCodeBitmap = QrCodeUtils.createQrCode(uuid, timestamp);
            dialogQrcodeIv.setImageBitmap(qrCodeBitmap);
            presenter.fetchQrCode(uuid, timestamp);
        }
    }


    @Override
    public void onQrCodeExpired() {
        dialogLoginTipTv.setText("二维码已过期\n请按ok键刷新");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginError() {
        dialogLoginTipTv.setText("登录错误\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginTimeout() {
        dialogLoginTipTv.setText("登录超时\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess(UserInfoEntity userInfoEntity) {
        // The event code 2 is passed as is, together with the user info from the presenter.
        LoginEvent event = new LoginEvent(2);
        event.setUserInfoEntity(userInfoEntity);
        RxBus.getInstance().post(event);
        RxBus.getInstance().post(new VideoPlayRecordChangeEvent(3));
        dismiss();
    }

    @Override
    public void onUserInfoError() {
        dialogLoginTipTv.setText("获取用户信息失败\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }
}
