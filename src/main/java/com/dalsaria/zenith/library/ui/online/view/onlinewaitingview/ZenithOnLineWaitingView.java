/*
 * Android view for the online waiting screen. It shows the winner's reward, a countdown, a QR code
 * for a share link, and optional login and close buttons. Construction starts the data path: init
 * asks the presenter for the current user, onRequestCurrentUserInfo turns the user's token into
 * the share URL and asks for a QR bitmap, and onRequestQrBitmap displays it. The host configures
 * the view through the setters and starts the timer with startCountDown. When the countdown
 * completes, the view removes itself and notifies OnLineWaitingViewListener; detaching it disposes
 * a running countdown.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 游戏准备界面
 */
public class ZenithOnLineWaitingView extends ZenithAutoView implements ZenithOnLineWaitingContract.IOnLineWaitingViewer, View.OnClickListener {

    /**
     * Set by injection in init, before any presenter call.
     */
    ZenithOnLineWaitingPresenter presenter;
    //游戏中胜利者可得的可提现余额
    private XZenithTextView winnerMoneyTv;
    //结束时间
    XZenithTextView timeStopTv;
    //分享链接二维码
    private XZenithImageView shareQrCodeIv;
    //关闭按钮
    private XZenithTextView closeTv;
    //手机分享二维码Tv
    private XZenithTextView phoneShareTv;
    //跳转登录Rl
    private XZenithRelativeLayout loginRl;
    //跳转登录Tv
    private XZenithTextView loginTv;
    //二维码分享框
    private XZenithRelativeLayout shareRl;
    //在线时间倒计时
    Disposable countdownSubscribe;
    //分享链接地址
    private String shareUrl;

    public void setOnLineWaitingViewListener(OnLineWaitingViewListener onLineWaitingViewListener) {
        this.onLineWaitingViewListener = onLineWaitingViewListener;
    }

    //与外界交互对象
    public interface OnLineWaitingViewListener {
        void onCountDownFinish();
    }

    //定义接口对象
    OnLineWaitingViewListener onLineWaitingViewListener;

    public ZenithOnLineWaitingView(Context context) {
        super(context);
        init();
    }


    public ZenithOnLineWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithOnLineWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated before the findViewById calls below. Injection must come
        // before presenter.bind, which needs the presenter field set.
        inflate(getContext(), R.layout.zenith_view_online_waiting, this);
        this.getViewerComponent().inject(this);
        presenter.bind(this);
        winnerMoneyTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_winner_money_tv);
        timeStopTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_timestop_tv);
        shareQrCodeIv = (XZenithImageView) findViewById(R.id.view_zenith_online_waiting_share_qr_code_iv);
        phoneShareTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_phone_share_tv);
        closeTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_close_tv);
        shareRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_share_rl);
        loginRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_login_rl);
        loginTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_login_tv);
        phoneShareTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneShareTv.setOnClickListener(this);
        //请求当前用户信息。
        presenter.requestCurrentUserInfo();
    }

    /**
     * 是否显示分享二维码
     */
    public void setQrVisiable(boolean qrVisiable) {
        shareRl.setVisibility(qrVisiable ? VISIBLE : GONE);
    }

    /**
     * 是否显示登陆按钮
     */
    public void setLoginVisiable(boolean loginVisiable) {
        loginRl.setVisibility(loginVisiable ? VISIBLE : GONE);
        // Focus, background and click listener are applied only when the login box is shown, so
        // onClick sees no loginTv clicks until this method has run once with true.
        if (loginVisiable) {
            loginTv.requestFocus();
            ZenithResUtil.setDrawable(loginTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50),
                    R.color.online_barrage_comment_start_color,
                    R.color.online_barrage_comment_end_color,
                    R.color.online_barrage_comment_bg));
            loginTv.setOnClickListener(this);
        }
    }

    /**
     * 登录按钮是否获取到焦点
     */
    public boolean requestLoginFocused() {
        // Because of short-circuit order, requestFocus is tried only when the view is attached,
        // visible and showing the login button; the result is true only if focus was actually
        // taken.
        return getParent() != null && getVisibility() == VISIBLE && loginTv.getVisibility() == VISIBLE && loginTv.requestFocus();
    }

    /**
     * 是否显示关闭按钮
     */
    public void setHasCloseBtn(boolean hasCloseBtn) {
        if (hasCloseBtn) {
            closeTv.setFocusable(true);
            closeTv.setVisibility(VISIBLE);
            // Pointing every focus direction at the close button itself keeps D-pad focus from
            // moving away from it.
            closeTv.setFocusLeftView(closeTv);
            closeTv.setFocusUpView(closeTv);
            closeTv.setFocusRightView(closeTv);
            closeTv.setFocusDownView(closeTv);
            closeTv.requestFocus();
            closeTv.setOnClickListener(v -> {
                // If the view is attached, removing it detaches it, and onDetachedFromWindow then
                // disposes the countdown, so onCountDownFinish is not called for a manual close.
                ViewParent vp = getParent();
                if (vp != null) {
                    ((ViewGroup) vp).removeView(ZenithOnLineWaitingView.this);
                }
            });
            ZenithResUtil.setDrawable(closeTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        }
    }

    /**
     * 是否显示标题
     */
    public void setHasTitle(boolean hasTitle) {
        // Passing true changes nothing. Passing false hides the reward and the timer and sets the
        // share box's top margin to 180.
        if (!hasTitle) {
            winnerMoneyTv.setVisibility(GONE);
            timeStopTv.setVisibility(GONE);
            shareRl.setGonMarginTop(180);
        }
    }

    /**
     * 胜利者可获得的可提现余额。
     *
     * @param money 金额
     */
    public void setGameReward(String money) {
        winnerMoneyTv.setText(String.format(ZenithResUtil.getString(R.string.online_waiting_game_reward_format), money));
    }

    /**
     * 开始倒计时时间
     *
     * @param allLength 总时间
     * @param lessLength 倒计时停止时的剩余时间
     */
    public void startCountDown(final long allLength, final long lessLength) {
        // With allLength 10 and lessLength 3, interval emits 0 to 6 starting at once, take stops
        // after 7 ticks, and map turns these into 9 down to 3. A difference of zero completes
        // right away and removes the view.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(allLength - lessLength)
                .map(aLong -> allLength - aLong - 1L)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Kept so onDetachedFromWindow can stop the timer when the view leaves the
                        // window.
                        countdownSubscribe = d;
                    }

                    @Override
                    public void onNextCompat(Long surplusTime) {
                        timeStopTv.setText(ZenithDateUtil.getNumberTime(surplusTime));
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                        //倒计时结束
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(ZenithOnLineWaitingView.this);
                        }
                        //倒计时完成后的回调
                        if (onLineWaitingViewListener != null) {
                            onLineWaitingViewListener.onCountDownFinish();
                        }
                    }
                });
    }


    @Override
    public void onRequestCurrentUserInfo(ZenithUser currentUser) {//获取当前用户信息
        // The share URL is the shareteam web API path with the user's token as the token query
        // parameter; Uri.Builder encodes the token value.
        Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/shareteam/")).buildUpon();
        builder.appendQueryParameter("token", currentUser.getToken());
        shareUrl = builder.build().toString();
        presenter.requestQrBitmap(shareUrl);
    }

    @Override
    public void onRequestQrBitmap(Bitmap qrBitmap) {
        shareQrCodeIv.setImageBitmap(qrBitmap);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Redraws the QR image whenever the window regains focus, skipping the call if the field
        // is not yet assigned.
        if (hasWindowFocus && shareQrCodeIv != null) {
            shareQrCodeIv.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // The phone-share branch is chosen by view id and passes 1 plus the shareUrl field set in
        // onRequestCurrentUserInfo to the mobile activity; the login branch compares against the
        // view instance itself.
        if (v.getId() == R.id.view_zenith_online_waiting_phone_share_tv & shareRl != null) {//跳转手机分享
            ZenithMobileLoginActivity.startZenithMobileMobileActivity(getContext(), 1, shareUrl);
        } else if (v == loginTv) {//弹出微信登录框
            ZenithWechatLoginDialog.showLoginDialog(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a view that never started a countdown; disposing also stops
        // onCompleteCompat, so no listener call follows a detach.
        if (countdownSubscribe != null) {
            countdownSubscribe.dispose();
        }
    }

}
