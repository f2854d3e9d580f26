/*
 * Makes a focusable settings tile that zooms on focus; on OK it records a click event and starts
 * SettingActivity. Focus and key handling come from KSFocusBaseView, which calls the overrides
 * here once initView has registered this view as its focus callback.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.mySet.SettingActivity;

import app.focus.ViewAnimations;
import app.common.track.StatsTracker;

/**
 * @Description：我的页面 -- 设置页面
 */
public class MineSettingView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(R.id.video_setting_iv)
    public ImageView viewMineSettingIv;
    @BindView(R.id.video_setting_rootView)
    public RelativeLayout rootView;

    public MineSettingView(Context context) {
        this(context, null);
    }

    public MineSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        //设置可获取焦点
        setFocusable(true);
        inflateLayout(2131427763);
        // Binding has to follow inflation so that the annotated views exist.
        ButterKnife.bind(this, this);
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained() {
        // bringToFront makes the zoomed tile draw over its neighbours.
        bringToFront();
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    @Override
    public boolean onOkKey() {
        StatsTracker.getInstance().trackEvent("click_shezhi");
        SettingActivity.Companion.start(getContext());
        return true;
    }

    @Override
    public boolean onRightKey() {
        ViewAnimations.shakeHorizontally(this);
        return true;
    }
}
