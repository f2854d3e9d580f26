/*
 * Shows a login dialog with two routes: a QR code to scan, and a button that either opens
 * ZenithMobileLoginActivity or copies the QR content to the clipboard. On create it binds to the
 * injected ZenithLoginPresenter and asks for a network QR URL. When that URL is empty it falls
 * back to a locally generated QR bitmap, and once either image is set it starts the presenter's
 * rotate task. It also listens on RxBus2 for ZenithUserLoginEvent and passes the event's unionid
 * to the presenter; onRequestUserInfo then dismisses the dialog. The close paths stop the rotate
 * task, and onDestroy drops the bus subscription.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.util.ZenithContextUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuth;

public class ZenithWechatLoginDialog extends ZenithBaseDialog implements View.OnClickListener, ZenithLoginContract.IZenithLoginViewer {

    /**
     * Chooses the text refreshDescriptionView shows: unLogin shows the single tip, and the other
     * three show a top and a bottom description.
     */
    public enum LoginType {
        unLogin,
        vistorRevive,
        vistorWithdraw,
        vistorInvite
    }

    private LoginType loginType = LoginType.unLogin;
    private Button loginBtn;
    ZenithLoginPresenter loginPresenter;
    private XZenithTextView tipTv;
    private XZenithTextView desTopTv;
    private XZenithTextView desBottomTv;

    /**
     * Holds the text from the most recent QR callback. It stays null until one arrives, and while
     * it is null the button's clipboard route shows only a waiting toast.
     */
    private String qrContent;

    private RxBusSubscription<ZenithUserLoginEvent> loginEventRxBusSubscription;

    /**
     * A null type falls back to unLogin.
     */
    public ZenithWechatLoginDialog(Context context, ZenithWechatLoginDialog.LoginType type) {
        super(context);
        setShowBlur(true);
        if (type == null) {
            loginType = LoginType.unLogin;
        }else {
            loginType = type;
        }
    }

    public static void showLoginDialog(Context context) {
        showLoginDialog(context, null);
    }

    /**
     * Nothing is shown when the context does not resolve to an activity. The blur background is
     * created after show(), from the resolved activity.
     */
    public static void showLoginDialog(Context context, LoginType type) {
        Activity activity = ZenithContextUtil.getActivityFromContext(context);
        if (activity != null) {
            ZenithWechatLoginDialog loginDialog = new ZenithWechatLoginDialog(activity, type);
            loginDialog.show();
            loginDialog.createBlurBg(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_wechat_layout);
        // Injection has to come before bind, because loginPresenter is null until then.
        getViewerComponent().inject(this);
        loginPresenter.bind(this);
        loginBtn = (Button) findViewById(R.id.dialog_login_wechat_login_btn);
        ViewCompat.setBackground(loginBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        // Giving the button initial focus lets it be pressed by key, without touch.
        loginBtn.requestFocus();
        loginBtn.setOnClickListener(this);

        tipTv = (XZenithTextView) findViewById(R.id.dialog_login_wechat_tip_tv);
        desTopTv = (XZenithTextView) findViewById(R.id.dialog_login_wechat_des_top_tv);
        desBottomTv = (XZenithTextView) findViewById(R.id.dialog_login_wechat_des_bottom_tv);
        refreshDescriptionView();
        // Starts the QR chain, which is answered in onRequestNetQrUrl.
        loginPresenter.requestNetQrUrl();
        loginPresenter.postEvent("account");

        loginEventRxBusSubscription = RxBus2.get().register(ZenithUserLoginEvent.class);
        // Events are handled on RxCompat's main scheduler. The activity's onComplete posts this
        // event, so a login finished there continues here through this presenter.
        loginEventRxBusSubscription.observeOn(RxCompat.getSchedulerOnMain()).subscribe(loginEventRxBusSubscription.new RestrictedSubscriber<ZenithUserLoginEvent>() {
            @Override
            public void onNextCompat(ZenithUserLoginEvent event) {
                loginPresenter.requestMobileLogin(event.getUnionid());
            }
        });
    }

    /**
     * Only visibility and text change here; which views start hidden is left to the layout.
     */
    private void refreshDescriptionView() {
        switch (loginType) {
            case unLogin:
                tipTv.setVisibility(View.VISIBLE);
                break;
            case vistorRevive:
                desTopTv.setVisibility(View.VISIBLE);
                desBottomTv.setVisibility(View.VISIBLE);
                desTopTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_revive_top));
                desBottomTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_revive_bottom));
                break;
            case vistorWithdraw:
                desTopTv.setVisibility(View.VISIBLE);
                desBottomTv.setVisibility(View.VISIBLE);
                desTopTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_withdraw_top));
                desBottomTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_withdraw_bottom));
                break;
            case vistorInvite:
                desTopTv.setVisibility(View.VISIBLE);
                desBottomTv.setVisibility(View.VISIBLE);
                desTopTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_invite_top));
                desBottomTv.setText(ZenithResUtil.getString(R.string.login_wechat_vistor_invite_bottom));
                break;
        }
    }

    @Override
    public void onRequestQrCode(ZenithQRCodeComb comb) {
        setQrBitmap(comb);
    }

    /**
     * This is the local QR path: it keeps the content for the clipboard, shows the bitmap, and
     * starts the rotate task, the same steps as the network-URL path.
     */
    private void setQrBitmap(ZenithQRCodeComb zenithQRCodeComb) {
        qrContent = zenithQRCodeComb.getQrContent();
        ImageView loginCodeIv = (ImageView) findViewById(R.id.dialog_login_wechat_code_iv);
        loginCodeIv.setImageBitmap(zenithQRCodeComb.getQrBitmap());
        loginPresenter.requestRotateTask();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        loginPresenter.stopRotateTask();
    }

    @Override
    public void onRequestRotateTask() {

    }

    /**
     * 完成登陆
     */
    @Override
    public void onRequestUserInfo() {
        dismiss();
    }

    @Override
    public void onRequestNetQrUrl(String netQrUrl, String qrContent) {
        // An empty or null URL means there is no server image, so a local QR code is requested and
        // its result arrives in onRequestQrCode. Otherwise Glide loads the URL into the same
        // ImageView, and the accompanying qrContent is kept.
        if (TextUtils.isEmpty(netQrUrl)) {
            loginPresenter.requestQrCode();
        } else {
            this.qrContent = qrContent;
            ImageView loginCodeIv = (ImageView) findViewById(R.id.dialog_login_wechat_code_iv);
            Glide.with(getContext()).load(netQrUrl).into(loginCodeIv);
            loginPresenter.requestRotateTask();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed here: it stops the rotate task and dismisses. dismiss() stops
        // the task a second time, so stopRotateTask runs twice on this path.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                loginPresenter.stopRotateTask();
                dismiss();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void dismiss() {
        // Every dismiss, including those after login or after the clipboard copy, stops the rotate
        // task.
        super.dismiss();
        loginPresenter.stopRotateTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPresenter.stopRotateTask();
        // Removes the subscription made in onCreate, so later login events no longer reach this
        // dialog's presenter.
        RxBus2.get().unregister(ZenithUserLoginEvent.class, loginEventRxBusSubscription);
    }

    @Override
    public void onClick(View v) {
        // Without a network connection, a click does nothing and shows no message.
        if (v == loginBtn) {
            if (ZenithAppUtil.isNetworkAvailable()) {
                boolean isTouchMode = false;
                Window window = getWindow();
                if (window != null && window.getDecorView().isInTouchMode()) {
                    isTouchMode = true;
                }

                // The test passes if the app is reported installed or the dialog is in touch mode.
                // For example, a touch device without the app still gets through, while a key-only
                // device without it gets only the toast.
                if (ZenithWechatAuth.getInstance().isWXAppInstalled() || isTouchMode) {
                    // If auth is initialized, the activity opens in TYPE_LOGIN mode with an empty
                    // info string and the dialog closes. Otherwise the QR content goes to the
                    // clipboard.
                    if (isEnableWechatNative()) {
                        ZenithMobileLoginActivity.startZenithMobileMobileActivity(getContext(), ZenithMobileLoginActivity.TYPE_LOGIN, "");
                        dismiss();
                    } else {
                        loginViaMobileAsSDK();
                    }
                } else {
                    showToast("TV用户请使用微信扫描二维码登录");
                }
            }
        }
    }

    private boolean isEnableWechatNative() {
        return ZenithWechatAuth.getInstance().isInitialized();
    }

    /**
     * This route needs qrContent from a QR callback. Before that, only a toast is shown and the
     * dialog stays open.
     */
    private void loginViaMobileAsSDK() {
        if (qrContent == null) {
            showToast("准备中，请稍后");
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("zenithLoginLabel", qrContent);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getContext(), "已复制内容到剪贴板，请粘贴到微信消息中打开链接进行登录", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }
}
