/*
 * Runs a QR-code login screen driven by D-pad keys. onCreate binds views, injects presenter9,
 * makes a random UUID and asks the presenter for login data. The showLoginData callback stores the
 * login URL and draws the first code. generateQrCode rebuilds the code from loginUrl, uuid and the
 * current time when the checkbox changes, when dismissLoading is called, or when OK is pressed on
 * showLoginQr's tip. Only while the box is checked does it let the presenter start rotation. The
 * two text links open the agreement page, focus moves by hand between the checkbox and the links,
 * and showUserInfo posts a LoginEvent and closes the screen.
 */
package com.tv.wellavex.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.web.CommonWebViewActivity;

import app.core.ClickStats;
import app.focus.ViewAnimations;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginView;
import app.net.ApiRequest;
import app.util.DrawableFactory;
import app.util.QrUrlHelper;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.event.EventDispatcher;

import java.net.URLEncoder;
import java.util.UUID;

import javax.inject.Inject;

public class NewLoginActivity extends BaseActivity implements LoginView, View.OnFocusChangeListener, View.OnClickListener {

    @BindView(R.id.dialogNewLoginRootRl)
    public GonConstraintLayout dialogNewLoginRootRl;

    @BindView(R.id.dialogNewLoginSecret)
    public GonTextView dialogNewLoginSecret;

    @BindView(R.id.dialogNewLoginServer)
    public GonTextView dialogNewLoginServer;

    @BindView(R.id.dialogLoginTipTv)
    public GonTextView dialogLoginTipTv;

    @BindView(R.id.dialogQrcodeIv)
    public GonImageView dialogQrcodeIv;

    @BindView(R.id.bgIv)
    public GonImageView bgIv;

    @BindView(R.id.dialogCb)
    public CheckBox dialogCb;

    @Inject
    public LoginPresenter presenter9;

    /**
     * initLogin fills this from SpUtil, with ClickStats.SERVICE_LIST_URL as the default, and
     * openWebPage falls back to that same default if it is empty.
     */
    public String agreementUrl;//用户协议 隐私协议

    /**
     * Set in onResume and cleared in onPause. generateQrCode does nothing while it is false, and
     * onResume only sets the flag and does not regenerate, so a trigger that arrives while paused
     * draws nothing.
     */
    public boolean isResumed = false;


    /**
     * Made once per activity instance in initLogin. The same value goes to loadLoginData, every
     * createLoginQr call and startRotation.
     */
    public String uuid;
    /**
     * Taken fresh on each generateQrCode call and passed to both createLoginQr and startRotation,
     * so the drawn code and the rotation share one timestamp.
     */
    public long qrTime;
    /**
     * Stays null until showLoginData stores it; generateQrCode passes it to createLoginQr as it
     * is.
     */
    public String loginUrl;
    public Bitmap qrBitmap;


    public static void start(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Fills the @BindView fields through NewLoginActivity_ViewBinding, so it must run before
        // the setup calls below, which dereference those fields.
        ButterKnife.bind(this);

        // Injection hands the presenter this screen before initLogin calls loadLoginData.
        createViewerComponent().inject(this);

        // The box is checked here before setupListeners attaches its listener, so this initial
        // check does not trigger generateQrCode; the first code comes from showLoginData.
        setupCheckBox();
        initLogin();
        setupListeners();
    }

    public final void setupListeners() {
        dialogNewLoginServer.setOnFocusChangeListener(this);
        dialogNewLoginSecret.setOnFocusChangeListener(this);
        dialogNewLoginServer.setOnClickListener(this);
        dialogNewLoginSecret.setOnClickListener(this);
        dialogCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                generateQrCode();
            }
        });
        // Focus starts on the checkbox, which is the left end of the manual focus chain in
        // dispatchKeyEvent.
        dialogCb.requestFocus();
    }

    public final void setupCheckBox() {
        ScreenScaler.setLayoutSize(dialogCb, 84, 84);
        dialogCb.setChecked(true);
    }

    public final void initLogin() {
        dialogNewLoginRootRl.setVisibility(View.VISIBLE);
        // A recreated activity gets a new value here, so it requests login data under a new UUID.
        uuid = UUID.randomUUID().toString();
        String info = "uuid:" + uuid;
        presenter9.loadLoginData(uuid);
        agreementUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ClickStats.SERVICE_LIST_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogNewLoginServer:
                openWebPage(0);
                break;
            case R.id.dialogNewLoginSecret:
                openWebPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * onClick maps dialogNewLoginServer to index 0 and dialogNewLoginSecret to index 1. The index
     * string goes through ApiRequest.decrypt and URLEncoder.encode, then is appended as the index
     * query parameter to agreementUrl.
     */
    public final void openWebPage(int index) {
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = ClickStats.SERVICE_LIST_URL;
        }
        CommonWebViewActivity.Companion.start(this, agreementUrl + "?index=" + URLEncoder.encode(ApiRequest.decrypt(String.valueOf(index))));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused link gets a two-colour left-to-right gradient sized through
        // ScreenScaler.scaleWidth(10). Losing focus removes the background altogether rather than
        // restoring an earlier one.
        if (hasFocus) {
            GradientDrawable gradientDrawable = (GradientDrawable) DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(10),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xfff19f02, 0xfffe7a00});
            v.setBackground(gradientDrawable);
        } else {
            v.setBackground(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Builds a new bitmap with a new qrTime even when the box is unchecked. It then either starts
     * presenter rotation for this uuid and qrTime, or shows login_tip and cancels rotation.
     */
    public final void generateQrCode() {
        if (!isResumed) {
            return;
        }
        // Clears any tip left by showLoginQr, hideLoading or showError before the new code
        // appears.
        dialogLoginTipTv.setVisibility(View.GONE);
        qrTime = System.currentTimeMillis();
        qrBitmap = QrUrlHelper.createLoginQr(loginUrl, uuid, qrTime);
        dialogQrcodeIv.setImageBitmap(qrBitmap);
        if (dialogCb.isChecked()) {
            dialogLoginTipTv.setVisibility(View.GONE);
            presenter9.startRotation(uuid, qrTime);
        } else {
            SpannableString spannableString = new SpannableString(ResourceUtil.getStringSafe(R.string.login_tip));
            // Span end is exclusive, so characters 1 to 6 of login_tip take the btn_nor colour;
            // the string must have at least 7 characters.
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.btn_nor)), 1, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            dialogLoginTipTv.setText(spannableString);
            dialogLoginTipTv.setVisibility(View.VISIBLE);
            presenter9.cancelRotation();
        }
    }

    @Override
    public void showLoginData(LoginDataResponse.LoginData loginData) {
        ImageLoader.load(loginData.getBgImgUrl(), bgIv);
        loginUrl = loginData.getLoginUrl();
        generateQrCode();
    }

    @Override
    public void showLoginQr() {
        dialogLoginTipTv.setText("二维码已过期\n请按ok键刷新");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        generateQrCode();
    }

    @Override
    public void hideLoading() {
        dialogLoginTipTv.setText("登录超时\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        dialogLoginTipTv.setText("获取用户信息失败\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        LoginEvent loginEvent = new LoginEvent(2);
        loginEvent.setUserInfoEntity(userInfoEntity);
        EventDispatcher.getInstance().post(loginEvent);
        finish();
    }

    @Override
    public void showLoginSuccess() {
        dialogLoginTipTv.setText("登录错误\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    // LoginView's two members that LoginPresenter never calls (it reports through the ones above).
    @Override
    public void showLoginFailure() {
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // OK is taken over only on showLoginQr's tip. Otherwise it falls through, so
                    // the focused checkbox or link gets its normal click.
                    if (dialogLoginTipTv.getVisibility() == View.VISIBLE) {
                        if (dialogLoginTipTv.getText().toString().contains("请按ok键刷新")) {
                            generateQrCode();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (dialogCb.hasFocus()) {
                        dialogNewLoginServer.requestFocus();
                    } else if (dialogNewLoginServer.hasFocus()) {
                        dialogNewLoginSecret.requestFocus();
                    }
                    // Consumed even when nothing moves, for example when dialogNewLoginSecret is
                    // at the right end, so the system focus search never runs for right.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (dialogNewLoginSecret.hasFocus()) {
                        dialogNewLoginServer.requestFocus();
                    } else if (dialogNewLoginServer.hasFocus()) {
                        dialogCb.requestFocus();
                    } else if (dialogCb.hasFocus()) {
                        // At the left end a shake shows there is nowhere further to go, and the
                        // key is still consumed.
                        ViewAnimations.shakeHorizontally(dialogCb);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Up and down are consumed only on the checkbox. On the links they reach the
                    // default focus handling.
                    if (dialogCb.hasFocus()) {
                        ViewAnimations.shakeVertically(dialogCb);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
