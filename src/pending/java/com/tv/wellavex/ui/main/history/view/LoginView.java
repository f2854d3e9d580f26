/*
 * Shows the account tile of the history menu in two states. The login flag, user name and avatar
 * URL are read from SaveSet, and showLoggedIn or showLoggedOut redraws the name, hint and avatar
 * to match. The cached isLogin field is the shared state: the constructor seeds it from IS_LOGIN,
 * and onLogin, onLogout and setLogin change it. Selecting the tile records an event and either
 * starts WXEntryActivity or opens a LoginDialog with this view as its LoginStateListener. Back is
 * handed to an attached ViewListener as action 2.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.dialog.LoginDialog;
import com.tv.wellavex.dialog.LoginStateListener;
import com.tv.wellavex.ui.main.ViewListener;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.statistics.StatisticsAgent;
import com.tv.wellavex.wxapi.WXEntryActivity;

/**
 * "历史"子菜单界面
 */
public class LoginView extends BaseItemView implements LoginStateListener
{
    private TextView  hintView;
    private TextView  nameView;
    private ImageView avatarView;
    private View      shadowView;

    private RelativeLayout container;

    /**
     * Null until setListener is called; while it is null, onBack falls back to the base class.
     */
    private ViewListener listener;
    /**
     * Cached login state; only the constructor reads it from storage, and later changes come
     * through onLogin, onLogout or setLogin.
     */
    private boolean      isLogin;

    public LoginView(Context context)
    {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLayoutRes(R.layout.view_login);
        // backgroundView comes from the base class and may be null, so the drawable is applied
        // only when it exists.
        if (backgroundView != null)
        {
            android.support.a.a.UiHelper.a(backgroundView, R.drawable.shape_gradient_history_cell_2);
        }

        hintView = (TextView) findViewById(R.id.login_hint);
        nameView = (TextView) findViewById(R.id.login_name);
        avatarView = (ImageView) findViewById(R.id.login_avatar);
        shadowView = findViewById(R.id.login_shadow);
        container = (RelativeLayout) findViewById(R.id.rl_container_main);

        ImageLoader.init();
        // The first draw uses the stored avatar URL, or an empty string when none was saved, with
        // icon_not_log passed as the third argument.
        ImageLoader.load(SaveSet.getString(SpUtil.SpKey.USER_HEADER, ""),
            avatarView, R.drawable.icon_not_log);
        android.support.v4.app.LayoutScaler.a(container, 748, 420);
        android.support.v4.app.LayoutScaler.a(shadowView, 700, 366, 24, 27, 24, 27);
        layoutViews();
        initLayout();

        // A missing IS_LOGIN key counts as logged out.
        isLogin = SaveSet.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        if (isLogin)
        {
            showLoggedIn();
        }
        else
        {
            showLoggedOut();
        }
    }

    private void layoutViews()
    {
        android.support.v4.app.LayoutScaler.b(avatarView, 175, 175, 287, 72);
        android.support.v4.app.LayoutScaler.b(nameView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 272);
        android.support.v4.app.LayoutScaler.b(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 325);
        android.support.v4.app.LayoutScaler.a(nameView, 34.0F);
        android.support.v4.app.LayoutScaler.a(hintView, 26.0F);
    }

    @Override
    public final boolean onSelect()
    {
        StatisticsAgent.init();
        StatisticsAgent.onEvent("click_account");
        // When UiHelper.c() returns true the login activity is opened directly; otherwise a dialog
        // is shown and this view is set as its listener, so the result can come back through
        // onLogin or onLogout. Either way the selection is consumed.
        if (android.support.a.a.UiHelper.c())
        {
            Intent intent = new Intent(getContext(), WXEntryActivity.class);
            getContext().startActivity(intent);
        }
        else
        {
            LoginDialog loginDialog = new LoginDialog(getContext(), R.style.DialogStyle, false);
            loginDialog.show();
            loginDialog.setListener(this);
        }
        return true;
    }

    @Override
    public final boolean onFocus()
    {
        if (focusTarget != null)
        {
            focusTarget.requestFocus();
        }
        return true;
    }

    @Override
    public final boolean onBack()
    {
        if (listener != null)
        {
            // With a listener attached, back is reported as action 2 and consumed; without one the
            // base class decides.
            listener.onAction(2);
            return true;
        }
        else
        {
            return super.onBack();
        }
    }

    @Override
    public final void onLogin()
    {
        // showLoggedIn redraws from the saved USER_NAME and USER_HEADER, so those must already be
        // stored when this callback runs for the new account to appear.
        isLogin = true;
        showLoggedIn();
    }

    @Override
    public final void onLogout()
    {
        // Only the cached flag changes here; the stored IS_LOGIN value is left as it is.
        isLogin = false;
        showLoggedOut();
    }

    @Override
    public final void onRefresh()
    {
    }

    private void showLoggedIn()
    {
        // Passes 0 as the third argument, where the logged-out paths pass icon_not_log.
        ImageLoader.init();
        ImageLoader.load(SaveSet.getString(SpUtil.SpKey.USER_HEADER, ""),
            avatarView, 0);

        nameView.setText(SaveSet.getString(SpUtil.SpKey.USER_NAME, ""));
        hintView.setVisibility(GONE);
        // These are the same calls as layoutViews, except the avatar and name take 97 and 300 in
        // place of 72 and 272; showLoggedOut returns to the layoutViews values.
        android.support.v4.app.LayoutScaler.b(avatarView, 175, 175, 287, 97);
        android.support.v4.app.LayoutScaler.b(nameView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 300);
        android.support.v4.app.LayoutScaler.b(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 325);
        android.support.v4.app.LayoutScaler.a(nameView, 34.0F);
        android.support.v4.app.LayoutScaler.a(hintView, 26.0F);
    }

    private void showLoggedOut()
    {
        // The logged-out state ignores saved user data and uses fixed prompt text, a visible hint,
        // and an empty URL with icon_not_log.
        nameView.setText("登录账号");
        hintView.setVisibility(VISIBLE);
        ImageLoader.init();
        ImageLoader.load("", avatarView, R.drawable.icon_not_log);
        layoutViews();
    }

    public final boolean isLogin()
    {
        // Returns the cached flag, not a fresh read of IS_LOGIN.
        return isLogin;
    }

    public final void updateLoginState()
    {
        // Redraws from the cached flag, so call this after setLogin to make the tile match.
        if (isLogin)
        {
            showLoggedIn();
        }
        else
        {
            showLoggedOut();
        }
    }

    public final void setLogin(boolean login)
    {
        // Changes the flag only; nothing is redrawn until updateLoginState runs.
        isLogin = login;
    }

    public final void setListener(ViewListener listener)
    {
        this.listener = listener;
    }
}
