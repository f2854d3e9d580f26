/*
 * Shows the account tile on the mine screen. It switches between a logged-out look, with a prompt
 * and a sync hint, and a logged-in look, with the stored user name and avatar. The login flag
 * starts from preferences and changes through onLogin, onLogout, or setLogin followed by
 * refreshState or updateView. Each show method sets text, visibility and avatar, then positions
 * the children. Clicks start a WeChat or dialog login, while the up and back keys are consumed.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.event.EventCenter;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackUtils;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.utils.LoginUtil;
import app.util.image.ImageLoader;
import com.tv.wellavex.utils.layout.LayoutAdapter;
import com.tv.wellavex.utils.statistics.Analytics;
import com.tv.wellavex.wxapi.WXEntryActivity;

public class LoginView extends MineBaseView {
    private RelativeLayout rootLayout;
    private View bgView;
    private ImageView headerImage;
    private TextView accountText, syncWatchText;
    /**
     * Cached login flag; changing it through setLogin does not redraw the view.
     */
    private boolean isLogin;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first so initViews can find the child views and initLayout can size
        // them.
        inflateLayout(R.layout.item_history_login_view);
        initViews();
        initLayout();
        initBaseView();
        // Read after layout setup so refreshState can apply the matching state to views that
        // already exist.
        isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        refreshState();
    }

    private void initViews() {
        setFocusBackground(R.drawable.mine_login_focus);
        syncWatchText = (TextView) findViewById(R.id.item_history_login_view_tv_synchronizing_watch);
        accountText = (TextView) findViewById(R.id.item_history_login_view_tv_login_account);
        headerImage = (ImageView) findViewById(R.id.item_history_login_view_iv_user_header);
        bgView = findViewById(R.id.item_history_login_view_v_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.item_history_login_view_rl_root);
        ImageLoader.getInstance().loadImage(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), headerImage, R.drawable.mine_unlogin_defaule_icon);
    }

    private void initLayout() {
        // Fixes the tile size before positioning its children for the logged-out state.
        LayoutAdapter.setSize(this, 698, 380);
        layoutLoggedOut();
    }

    public void layoutLoggedOut() {
        LayoutAdapter.setSizeWithMargins(bgView, 684, 366, 7, 7, 7, 7);
        LayoutAdapter.setSizeWithLeftTop(headerImage, 175, 175, 262, 52);
        LayoutAdapter.setSizeWithLeftTop(accountText, -1, -2, 0, 247);
        LayoutAdapter.setSizeWithLeftTop(syncWatchText, -1, -2, 0, 306);
        LayoutAdapter.setTextSize(accountText, 38.0F);
        LayoutAdapter.setTextSize(syncWatchText, 26.0F);
    }

    /**
     * Moves the avatar down from top 52 to 97 and the account text from 247 to 280 while the sync
     * hint is hidden; the background keeps its logged-out size.
     */
    public void layoutLoggedIn() {
        LayoutAdapter.setSizeWithLeftTop(headerImage, 175, 175, 270, 97);
        LayoutAdapter.setSizeWithLeftTop(accountText, -1, -2, 0, 280);
        LayoutAdapter.setSizeWithLeftTop(syncWatchText, -1, -2, 0, 306);
        LayoutAdapter.setTextSize(accountText, 38.0F);
        LayoutAdapter.setTextSize(syncWatchText, 26.0F);
    }

    @Override
    public boolean onClick() {
        // The click is recorded before LoginUtil picks WeChat login or the in-app dialog;
        // returning true consumes it.
        Analytics.getInstance().onEvent("click_account");
        if(LoginUtil.useWeChatLogin()) {
            Intent it = new Intent(getContext(), WXEntryActivity.class);
            getContext().startActivity(it);
        } else {
            new NewLoginDialog(getContext()).show();
        }
        return true;
    }

    @Override
    public boolean onKeyUp() {
        // Posts an event so another part of the screen can react to the up key; the key is
        // consumed.
        EventCenter.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onKeyBack() {
        // Back is consumed with a shake animation rather than passed on.
        LeanbackUtils.shakeView(this);
        return true;
    }

    public void onLogin() {
        isLogin = true;
        showLoggedInState();
    }

    public void onLogout() {
        isLogin = false;
        showLoggedOutState();
    }

    public void refreshState() {
        if (isLogin)
            showLoggedInState();
        else
            showLoggedOutState();
    }

    public void showLoggedInState() {
        // Passes 0 as the fallback image, unlike the logged-out path, which uses the default icon.
        ImageLoader.getInstance().loadImage(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), headerImage, 0);
        accountText.setText(SpUtil.getString(SpUtil.SpKey.USER_NAME, ""));
        syncWatchText.setVisibility(View.GONE);
        layoutLoggedIn();
    }

    public void showLoggedOutState() {
        accountText.setText("登录账号");
        syncWatchText.setVisibility(View.VISIBLE);
        // Requests an empty URL with the default icon as its fallback image.
        ImageLoader.getInstance().loadImage("", headerImage, R.drawable.mine_unlogin_defaule_icon);
        layoutLoggedOut();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void updateView() {
        if (isLogin)
            showLoggedInState();
        else
            showLoggedOutState();
    }

    /**
     * Only updates the flag; call refreshState or updateView afterward to redraw.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }
}
