/*
 * Renders the account block of the mine page: an avatar, a user name and a button whose text
 * differs between the signed-in and guest states, chosen in setUserInfo. ButterKnife's binding
 * sends focus changes on the button to setLoginBtnState and clicks to onLoginClick, which either
 * posts a LoginEvent or opens one of two login screens. onKey consumes up and left presses on the
 * button with a shake. getVipDate reads an expiry from the stored user info.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader2;

/**
 * 登录状体view
 */

public class MineLoginView extends RelativeLayout implements View.OnKeyListener {

    @BindView(R.id.video_mine_login_bg_pic_iv)
    public ImageView loginUserPicIv;
    @BindView(R.id.video_mine_login_btn)
    public TextView loginBtn;
    @BindView(R.id.video_mine_login_username_tv)
    public TextViewRemovePadding loginUsername;

    /**
     * May be null; kept so that getVipDate can read it later.
     */
    public UserInfoEntity userInfo;
    /**
     * Decides what a click does; only setUserInfo sets it.
     */
    public boolean isLogin = false;

    public MineLoginView(Context context) {
        this(context, null);
    }

    public MineLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * 初始化页面布局
     */
    public final void initViews() {
        // Clipping is turned off so the zoomed and shaking button can draw outside this layout's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        inflate(getContext(), 2131427761, this);
        // Binding after inflation assigns the fields and attaches the button's click and focus
        // listeners.
        ButterKnife.bind(this, this);
        // Unfocused look: a rounded rectangle in a fixed colour, with a radius scaled to the
        // screen width; setLoginBtnState restores this look when focus is lost.
        BackgroundUtil.setBackground(loginBtn,
                DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377),ScreenScaler.scaleWidth(32)));
        // The key listener is added separately from ButterKnife so that onKey receives the
        // button's D-pad presses.
        loginBtn.setOnKeyListener(this);

    }

    /**
     * 绑定用户信息数据
     */
    public final void bindUserInfo() {
        // Does nothing for null info; setUserInfo sends null to showGuestState instead.
        if (userInfo != null) {
            userInfo.toString();
            //用户头像
            ImageLoader2.getInstance().loadImage(userInfo.getHeadimgurl(), loginUserPicIv, 0);
            //用户名
            loginUsername.setText(userInfo.getNickname());
            //登录/退出登录
            loginBtn.setText(ResourceUtil.getStringSafe(2131689595));
        }
    }

    /**
     * 展示未登录状态
     */
    public final void showGuestState() {
        //默认头像
        ImageLoader2.getInstance().loadImage("", loginUserPicIv, 2131165685);
        //默认用户名
        loginUsername.setText(ResourceUtil.getStringSafe(2131689570));
        // The guest button text is a different string from the signed-in text set in bindUserInfo.
        loginBtn.setText(ResourceUtil.getStringSafe(2131689592));

    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfoEntity data) {
        userInfo = data;
        // Both a non-null entity and isLogin() are needed; an entity that is not logged in shows
        // the guest state, but it is still kept in userInfo for getVipDate.
        if (userInfo != null && userInfo.isLogin()) {
            isLogin = true;
            bindUserInfo();
        } else {
            isLogin = false;
            showGuestState();
        }
    }

    @OnFocusChange(R.id.video_mine_login_btn)
    public void onFocusChange(View v, boolean hasFocus) {
        // The switch only reacts to the login button, the single view bound to this handler.
        switch (v.getId()) {
            case R.id.video_mine_login_btn:
                setLoginBtnState(hasFocus);
                break;

        }
    }

    @OnClick(R.id.video_mine_login_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_mine_login_btn:
                onLoginClick();
                break;

        }
    }

    /**
     * 点击登录/退出登录处理
     */
    public final void onLoginClick() {
        StatsTracker.getInstance().trackEvent("click_account");
        if (isLogin) {
            // Signed-in users do not open a screen here; a LoginEvent is posted for whatever
            // listens on the event bus.
            EventBus.getInstance().post(new LoginEvent(1));
        } else {
            // Guests go to WXEntryActivity when the cached flag is set, and to NewLoginActivity
            // otherwise.
            if(ResourceUtil.getCachedFlag()){
                Intent intent = new Intent(getContext(), WXEntryActivity.class);
                getContext().startActivity(intent);
            }
            else{
                NewLoginActivity.start(getContext());
            }
        }
    }




    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled: up and left shake the button and are consumed, so focus does
        // not move that way, while other keys and all key-up events return false and get normal
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    ViewAnimations.shakeVertically(v);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ViewAnimations.shakeHorizontally(v);
                    return true;
            }
        }
        return false;
    }


    /**
     * 设置登录组件的焦点状态
     *
     * @param isFocus 是否获得焦点
     */
    public void setLoginBtnState(boolean isFocus) {
        // Guarded because loginBtn is null before binding and after unbind.
        if (loginBtn != null) {
            if (isFocus) {
                ViewAnimations.zoomInDefault(loginBtn);
                // Focused look: zoomed in, with a left-to-right gradient of two fixed colours and
                // white text.
                BackgroundUtil.setBackground(loginBtn, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(32), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-942334, -99840}));
                loginBtn.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
            } else {
                ViewAnimations.zoomOutDefault(loginBtn);
                BackgroundUtil.setBackground(loginBtn,DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034377),ScreenScaler.scaleWidth(32)));
                loginBtn.setTextColor(ResourceUtil.getColorSafe(2131034150));
            }
        }
    }

    /**
     * Returns the expiry of the first vipinfo entry whose category is "1", or an empty string
     * otherwise. Example: categories "2" then "1" give the second entry's expiry, while null info,
     * an empty list or no match gives "".
     */
    public String getVipDate() {
        if (userInfo != null && !CollectionUtils.isEmpty(userInfo.getVipinfo())) {
            for (int i = 0; i < userInfo.getVipinfo().size(); i++) {
                if ("1".equals(userInfo.getVipinfo().get(i).getCategory())) {
                    return userInfo.getVipinfo().get(i).getExpiry();
                }
            }
        }
        return "";
    }
}
