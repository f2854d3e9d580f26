/*
 * A focusable tile on the mine page that zooms on focus. On OK it sends users who are not logged
 * in to the login screen and logged-in users to the payment record link. initView inflates the
 * layout, binds the fields and registers the view as its own focus callback. Right and up keys are
 * consumed with a shake animation instead of being passed on.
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
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.login.NewLoginActivity;

import app.jump.route.JumpDispatcher;
import app.focus.ViewAnimations;

/**
 * ksvideo购买记录模块
 */

public class MineBuyRecordView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    @BindView(R.id.view_mine_buy_record_iv)
    public ImageView viewMineBuyRecordIv;
    @BindView(R.id.view_mine_buy_record_root)
    public RelativeLayout rootView;


    public MineBuyRecordView(Context context) {
        this(context, null);
    }

    public MineBuyRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBuyRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Available from API 21 only; it runs the same initView as the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineBuyRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    @Override
    public boolean onOkKey() {
        // Login state is read on each press, so a login made after the view was built is taken
        // into account.
        if (!TV_application.getInstance().getUserInfo().isLogin()) {
            NewLoginActivity.start(getContext());
        } else {
            JumpDispatcher.openLink(getContext(), "dbys://payrecord");
        }
        return true;
    }

    @Override
    public boolean onRightKey() {
        ViewAnimations.shakeHorizontally(this);
        return true;
    }

    @Override
    public boolean onUpKey() {
        ViewAnimations.shakeVertically(this);
        return true;
    }

    /**
     * Inflation must come before ButterKnife.bind, which finds the bound views among the inflated
     * children.
     */
    public final void initView() {
        setFocusable(true);
        inflateLayout(R.layout.ksvideo_mine_view_buy_record);
        ButterKnife.bind(MineBuyRecordView.this, MineBuyRecordView.this);
        setKsBaseFocusInterface(this);
    }
}
