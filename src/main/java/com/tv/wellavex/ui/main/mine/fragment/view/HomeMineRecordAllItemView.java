package com.tv.wellavex.ui.main.mine.fragment.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.focus.ViewAnimations;
import app.jump.route.JumpDispatcher;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

/**
 * @file HomeMineRecordAllItemView.java
 * @brief
 * @details 所有观看记录
 */
public class HomeMineRecordAllItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public RelativeLayout contentLayout;
    public ImageView iconView;

    public HomeMineRecordAllItemView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        View contentView = inflateLayout(2131427577);
        ScreenScaler.scaleViewTree(contentView);
        // The content layout gets a white background and the icon a white stroke drawable;
        // registering this as the focus callback routes focus and key events to the overrides
        // below.
        contentLayout = findViewById(2131232241);
        contentLayout.setBackgroundColor(ResourceUtil.getColorSafe(R.color.white));
        iconView = findViewById(2131231648);
        BackgroundUtil.setBackground(iconView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
        contentLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
        // GONE rather than INVISIBLE, so the hidden parts take no layout space while unfocused.
        contentLayout.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onOkKey() {
        // Exceptions from tracking or opening the link are swallowed, and OK is always consumed.
        try {
            StatsTracker.getInstance().trackEvent("click_history");
            JumpDispatcher.openLink(getContext(), "dbys://playrecord");
        } catch (Exception e) {
        }
        return true;
    }
}
