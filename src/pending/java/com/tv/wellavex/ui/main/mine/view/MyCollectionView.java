/*
 * Builds the "My Collection" tile. The two-argument constructor inflates its layout, looks up the
 * title, icon and container views into fields, styles them, and then sizes them through
 * ScreenScaler. Key handling overrides base-class hooks. Pressing up posts a
 * TopRecommendKeyUpEvent on the app event bus. Pressing OK records a click_shoucang stat and then
 * opens CollectActivity. Both hooks return true.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;

import app.tv.common.util.image.ImageHelper;
import app.util.AppLauncher;
import app.common.track.StatsTracker;
import app.autosize.ScreenScaler;
import app.event.AppEventBus;

/**
 * 我的收藏
 */
public class MyCollectionView extends BaseMineView  {

    public ImageView icon;
    public View iconContainer;
    public TextView titleText;

    public MyCollectionView(Context context) {
        super(context);
        inflateLayout(2131427561);
    }

    public MyCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(2131427561);
        // Order matters here: applyLayout reads icon, iconContainer and titleText, which stay null
        // until initViews has looked them up.
        initViews();
        applyLayout();
    }

    public final void initViews() {

        titleText = (TextView) findViewById(2131231738);
        icon = (ImageView) findViewById(2131231736);
        iconContainer = findViewById(2131231739);
        RelativeLayout content = (RelativeLayout) findViewById(2131231737);
        titleText.setTextColor(Color.parseColor("#eeeeee"));
        titleText.setGravity(Gravity.CENTER);
        // The icon image is set in code from a resource id, unlike PlayRecordView, which sets no
        // icon image in its initViews.
        ImageHelper.loadImage((View) icon, 2131165884);

        initView();
    }

    public final void applyLayout() {
        ScreenScaler.setScaledLayout(iconContainer, 324, 366, 7, 7, 7, 7);
        ScreenScaler.setLayoutMargins(icon, 150, 150, 0, 67);
        // The -1 and -2 passed here equal Android's MATCH_PARENT and WRAP_CONTENT constants.
        ScreenScaler.setLayoutMargins(titleText, -1, -2, 0, 288);
        ScreenScaler.setScaledTextSize(titleText, 34f);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onUpKey() {
        // Instead of moving focus itself, this view hands the up key to whatever listens for
        // TopRecommendKeyUpEvent on the shared bus.
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onOkKey() {
        // The stat is recorded before the launch call, so the click is counted even if starting
        // CollectActivity throws.
        StatsTracker.getInstance().trackEvent("click_shoucang");
        AppLauncher.startActivityByClass(getContext(), CollectActivity.class);
        return true;
    }
}
