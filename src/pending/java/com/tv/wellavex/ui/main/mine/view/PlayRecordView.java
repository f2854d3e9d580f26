/*
 * Builds the "Play Record" tile. It follows the same steps as the collection tile: inflate the
 * layout, bind and style the title, icon and container views, then scale their sizes. Pressing up
 * posts a TopRecommendKeyUpEvent on the app event bus. Pressing OK records a click_history stat
 * and opens PlayRecordActivity, and both hooks return true.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.mine.playrecord.PlayRecordActivity;

import app.util.AppLauncher;
import app.common.track.StatsTracker;
import app.autosize.ScreenScaler;
import app.event.AppEventBus;

/**
 * 播放记录
 */
public class PlayRecordView extends BaseMineView {

    public ImageView icon;
    public View iconContainer;
    public TextView titleText;

    public PlayRecordView(Context context) {
        super(context);
        inflateLayout(2131427562);
    }

    public PlayRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(2131427562);
        // initViews must come first because applyLayout uses the view fields that it assigns.
        initViews();
        applyLayout();
    }

    public final void initViews() {

        titleText = (TextView) findViewById(2131231742);
        icon = (ImageView) findViewById(2131231740);
        iconContainer = findViewById(2131231743);
        RelativeLayout content = (RelativeLayout) findViewById(2131231741);
        titleText.setTextColor(Color.parseColor("#eeeeee"));
        titleText.setGravity(Gravity.CENTER);

        initView();
    }

    public final void applyLayout() {
        // The container is given 340 here, against 324 in MyCollectionView, and the icon call
        // below passes 94 where the collection tile passes 0.
        ScreenScaler.setScaledLayout(iconContainer, 340, 366, 7, 7, 7, 7);
        ScreenScaler.setScaledTextSize(titleText, 34f);
        ScreenScaler.setLayoutMargins(titleText, -1, -2, 0, 288);
        ScreenScaler.setLayoutMargins(icon, 150, 150, 94, 67);
    }

    @Override
    public boolean onUpKey() {
        // The up key behaves the same as on the collection tile: the event goes to the shared bus.
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onOkKey() {
        // The history click is logged before PlayRecordActivity is started.
        StatsTracker.getInstance().trackEvent("click_history");
        AppLauncher.startActivityByClass(getContext(), PlayRecordActivity.class);
        return true;
    }

}
