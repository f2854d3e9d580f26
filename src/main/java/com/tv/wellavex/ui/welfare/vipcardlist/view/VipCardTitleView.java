/*
 * Renders the user header above the VIP card list: avatar, nickname and two text buttons for pay
 * record and coupon. initView reads the current user from the application, fills the header and
 * subscribes to LoginEvent on the EventBus. A login event of type 2 reloads the user, refreshes
 * the header and notifies the registered OnVipCardTitleListener. A click on either button opens
 * its target only while loggedIn is true and otherwise starts a login flow. The subscription is
 * handed back to the EventBus when the view is detached.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.data.rx.RxTransformers;
import app.event.EventBus;
import app.jump.route.JumpDispatcher;
import app.focus.ViewAnimations;
import app.util.AppLauncher;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.check.Nullables;

import io.reactivex.Flowable;

public class VipCardTitleView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public KSImageView avatarView;
    public TextView nicknameView;
    public TextView payRecordView;
    public TextView couponView;
    public UserInfoEntity userInfo;
    /**
     * Guards onClick. initView sets it from the stored user, and setUserInfo later only ever sets
     * it to true.
     */
    public boolean loggedIn = false;
    /**
     * Holds the stream returned by EventBus.register; onDetachedFromWindow passes this same object
     * back to unregister.
     */
    public Flowable<LoginEvent> loginDisposable;
    public OnVipCardTitleListener listener;

    public interface OnVipCardTitleListener {
        void onUserInfoChanged(UserInfoEntity userInfo);
    }

    public VipCardTitleView(@NonNull Context context) {
        this(context, null);
    }

    public VipCardTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCardTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VipCardTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        // Subscribing runs before any child view is looked up; the subscriber touches the views
        // only when an event arrives. Subscription happens only here, so a view that is detached
        // and later re-attached no longer receives login events.
        subscribeLoginEvent();
        setClipChildren(false);

        View view = View.inflate(getContext(), R.layout.item_vip_card_list_top, this);
        View tabBarContainer = view.findViewById(R.id.ks_vip_card_list_tab_bar_container);
        ScreenScaler.setScaledLayout(tabBarContainer, LayoutParams.MATCH_PARENT, 1, 0, 30, 0, 0);
        avatarView = view.findViewById(R.id.ks_title_avatar);
        nicknameView = view.findViewById(R.id.ks_title_nickname);
        ScreenScaler.scaleViewTree(nicknameView);
        couponView = (KSTextView) view.findViewById(R.id.ks_title_coupon);
        payRecordView = (KSTextView) view.findViewById(R.id.ks_title_pay_record);
        payRecordView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        payRecordView.setOnFocusChangeListener(this);
        couponView.setOnFocusChangeListener(this);

        // Both buttons start with one shared transparent rounded drawable built with
        // ScreenScaler.scaleWidth(35), the same look that onFocusChange restores when focus
        // leaves.
        Drawable unfocusedDrawable = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.ks_transparent), ScreenScaler.scaleWidth(35));
        BackgroundUtil.setBackground(payRecordView, unfocusedDrawable);
        BackgroundUtil.setBackground(couponView, unfocusedDrawable);
        userInfo = TV_application.getInstance().getUserInfo();
        // A null user and a user whose isLogin is false are handled alike: placeholder avatar,
        // empty nickname and loggedIn false.
        if (userInfo != null && userInfo.isLogin()) {
            loggedIn = true;
            ImageLoader2.getInstance().displayImage(userInfo.getHeadimgurl(), avatarView, R.drawable.ic_ucenter_avatar_placeholder);
            nicknameView.setText(userInfo.getNickname());
        } else {
            loggedIn = false;
            ImageLoader2.getInstance().displayImage("", avatarView, R.drawable.ic_ucenter_avatar_placeholder);
            nicknameView.setText("");
        }
    }

    public boolean isPayRecordFocused() {
        // hasFocus is true when the button or any of its descendants holds focus.
        return payRecordView.hasFocus();
    }

    @SuppressLint("CheckResult")
    public final void subscribeLoginEvent() {
        loginDisposable = EventBus.getInstance().register(LoginEvent.class);
        // Null events, and events whose login type is not 2, are ignored. For type 2 the user is
        // re-read from the application before setUserInfo, so the header and the listener both get
        // the fresh object.
        loginDisposable.observeOn(RxTransformers.dbScheduler()).subscribe(loginEvent -> {
            if (loginEvent != null) {
                if (loginEvent.getLoginType() == 2) {
                    userInfo = TV_application.getInstance().getUserInfo();
                    setUserInfo();
                    if (listener != null) {
                        listener.onUserInfoChanged(userInfo);
                    }
                }
            }
        });
    }

    public void focusPayRecord() {
        payRecordView.requestFocus();
    }

    public void login() {
        StatsTracker.getInstance().trackEvent("click_account");
        // ResourceUtil.getCachedFlag picks the login screen: false opens NewLoginActivity, true
        // starts WXEntryActivity directly. Either way the click is first tracked as click_account.
        if (!ResourceUtil.getCachedFlag()) {
            NewLoginActivity.start(getContext());
        } else {
            //调用微信登录
            Intent intent = new Intent(getContext(), WXEntryActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // While logged out, a click on either button goes to login instead. While logged in, views
        // other than the two buttons match no case and do nothing.
        if (loggedIn) {
            switch (v.getId()) {
                case R.id.ks_title_coupon:
                    AppLauncher.startActivityByClass(getContext(), CouponActivity.class);
                    break;
                case R.id.ks_title_pay_record:
                    JumpDispatcher.openLink(getContext(), "dbys://payrecord");
                    break;
            }
        } else {
            login();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before calling super; when no stream was stored, nothing is unregistered.
        Nullables.acceptIfNonNull(loginDisposable, stream -> EventBus.getInstance().unregister(LoginEvent.class, stream));
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button zooms in and gets a new left-to-right gradient between two opaque ARGB
        // colors, with the same scaleWidth(35) value. Losing focus zooms out and sets a fresh
        // transparent rounded drawable.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(35), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
        } else {
            ViewAnimations.zoomOutDefault(v);
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.ks_transparent), ScreenScaler.scaleWidth(35)));
        }
    }

    /**
     * Makes both buttons focusable. requestFocus, which focusPayRecord uses, returns false for a
     * view that is not focusable.
     */
    public void setFocusableState() {
        payRecordView.setFocusable(true);
        couponView.setFocusable(true);
    }

    public void setOnVipCardTitleListener(OnVipCardTitleListener listener) {
        this.listener = listener;
    }

    public void setUserInfo() {
        // Only a logged-in user updates the header. A null or logged-out user leaves the current
        // nickname, avatar and loggedIn untouched. The avatar here is loaded through ImageLoader
        // rather than the ImageLoader2 used in initView.
        if (userInfo != null && userInfo.isLogin()) {
            loggedIn = true;
            nicknameView.setText(userInfo.getNickname());
            ImageLoader.loadImageWithPlaceholder(userInfo.getHeadimgurl(), avatarView, R.drawable.ic_ucenter_avatar_placeholder);
        }
    }
}
