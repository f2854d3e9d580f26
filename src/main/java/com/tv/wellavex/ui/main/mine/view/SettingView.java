/*
 * A settings tile that opens the settings screen on OK and shows a red dot while a stored
 * child-lock flag is set. Pressing OK with the flag set hides the dot, clears the flag and posts
 * an event before the screen opens, so the dot stays hidden afterwards unless the flag is set
 * again. Up posts an event for the top recommendation area, and right is consumed with a shake.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.event.SetChildLockClickEvent;
import com.tv.wellavex.ui.mySet.SettingActivity;

import app.common.track.StatsTracker;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.event.AppEventBus;

/**
 * 设置
 */
public class SettingView extends BaseMineView {

    public ImageView icon;
    public TextView titleText;
    public View background;
    public View redDot;

    public SettingView(Context context) {
        super(context);
        inflateLayout(2131427563);
        initViews();
        applyLayout();
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(2131427563);
        initViews();
        applyLayout();
        initView();
    }

    public final void initViews() {
        icon = (ImageView) findViewById(2131231744);
        titleText = (TextView) findViewById(2131231745);
        background = findViewById(2131231746);
        redDot = findViewById(2131231893);
        // The dot is made visible only here, at construction; otherwise the layout's own
        // visibility applies.
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {
            redDot.setVisibility(VISIBLE);
        }
        initView();
    }

    public final void applyLayout() {
        ScreenScaler.setScaledLayout(background, 340, 366, 7, 7, 7, 7);
        ScreenScaler.setScaledTextSize(titleText, 34f);
        ScreenScaler.setLayoutMargins(titleText, -1, -2, 0, 288);
        ScreenScaler.setLayoutMargins(icon, 150, 150, 94, 67);
        ScreenScaler.setScaledLayout(redDot, 80, 80, 0, 7, 7, 0);
    }

    @Override
    public boolean onUpKey() {
        // Up is consumed and turned into a TopRecommendKeyUpEvent on the app event bus.
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onOkKey() {
        StatsTracker.getInstance().trackEvent("click_shezhi");
        if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false)) {
            // The dot and flag are cleared and listeners notified before SettingActivity starts.
            redDot.setVisibility(GONE);
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_CHILD_LOCKNEW_SHOW, false);
            AppEventBus.getInstance().post(new SetChildLockClickEvent());
        }
        SettingActivity.Companion.start(getContext());
        return true;
    }

    @Override
    public boolean onRightKey() {
        // Right is consumed with a horizontal shake.
        ViewAnimations.shakeHorizontally(this);
        return true;
    }
}
