/*
 * Makes a focusable tile that zooms on focus; on OK it records a click event and opens a fixed
 * play-record link through JumpDispatcher. Focus and key handling come from KSFocusBaseView, which
 * calls the overrides here once initView has registered this view as its focus callback.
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

import app.focus.ViewAnimations;
import app.jump.route.JumpDispatcher;
import app.common.track.StatsTracker;

/**
 * @desc：我的观看记录
 */
public class MineRecordView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    @BindView(R.id.video_record_iv)
    public ImageView viewMineRecordIv;
    @BindView(R.id.video_record_rootView)
    public RelativeLayout rootView;


    public MineRecordView(Context context) {
        this(context, null);
    }

    public MineRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        //设置可获取焦点
        setFocusable(true);
        inflateLayout(2131427762);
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
        StatsTracker.getInstance().trackEvent("click_history");
        JumpDispatcher.openLink(getContext(), "dbys://playrecord");
        return true;
    }

    @Override
    public boolean onUpKey() {
        ViewAnimations.shakeVertically(this);
        return true;
    }
}
