/*
 * History-record tile, built the same way as the favourites and settings tiles. The two-argument
 * constructor finds its views in view_play_record, styles the title and applies fixed sizes, but
 * sets no icon drawable in code. Selecting it records click_history and opens PlayRecordActivity
 * through ActivityRouter, and focus goes to the inherited focusTarget.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.history.playrecord.PlayRecordActivity;
import com.tv.wellavex.utils.statistics.StatisticsAgent;
import com.tv.wellavex.utils.ActivityRouter;

/**
 * "我的历史记录"界面
 */
public class PlayRecordView extends BaseItemView
{
    private TextView  titleView;
    private ImageView iconView;
    private View      shadowView;

    private RelativeLayout container;

    public PlayRecordView(Context context)
    {
        super(context);
        // Only the layout is set here; the fields stay null with this constructor.
        setLayoutRes(R.layout.view_play_record);
    }

    public PlayRecordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLayoutRes(R.layout.view_play_record);
        titleView = (TextView) findViewById(R.id.play_record_title);
        iconView = (ImageView) findViewById(R.id.play_record_icon);
        shadowView = findViewById(R.id.play_record_shadow_view);
        container = (RelativeLayout) findViewById(R.id.rl_container_main);

        // "#eeeeee" has no alpha digits, so it parses to an opaque light grey for the title text.
        titleView.setTextColor(Color.parseColor("#eeeeee"));
        titleView.setGravity(Gravity.CENTER);

        setOnCustomListener(this);
        initLayout();
        android.support.v4.app.LayoutScaler.a(container, 388, 420);
        android.support.v4.app.LayoutScaler.a(shadowView, 340, 366, 24, 27, 24, 27);
        android.support.v4.app.LayoutScaler.a(titleView, 34.0F);
        android.support.v4.app.LayoutScaler.b(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 300);
        android.support.v4.app.LayoutScaler.b(iconView, 150, 150, 119, 97);
    }

    @Override
    public final boolean onSelect()
    {
        StatisticsAgent.init();
        StatisticsAgent.onEvent("click_history");
        // The selection is always consumed after the activity is started.
        ActivityRouter.start(getContext(), PlayRecordActivity.class);
        return true;
    }

    @Override
    public final boolean onFocus()
    {
        if (focusTarget != null)
        {
            // Returns true even when focusTarget is null and no focus request was made.
            focusTarget.requestFocus();
        }
        return true;
    }

}
