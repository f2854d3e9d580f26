/*
 * Settings tile. The two-argument constructor finds its views in view_my_settings, centres and
 * colours the title, sets the icon_shezhi image and applies fixed sizes. Selecting it records
 * click_shezhi and opens the settings screen through MySetActivity.start rather than
 * ActivityRouter, and focus is forwarded to the inherited focusTarget.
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
import com.tv.wellavex.ui.mySet.MySetActivity;
import com.tv.wellavex.utils.statistics.StatisticsAgent;

/**
 * "设置界面"界面
 */
public class SettingView extends BaseItemView
{
    private TextView  titleView;
    private ImageView iconView;
    private View      shadowView;

    private RelativeLayout container;

    public SettingView(Context context)
    {
        super(context);
        // Only the layout is set; the view fields stay null and no styling is applied on this
        // path.
        setLayoutRes(R.layout.view_my_settings);
    }

    public SettingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLayoutRes(R.layout.view_my_settings);
        titleView = (TextView) findViewById(R.id.my_setting_title);
        iconView = (ImageView) findViewById(R.id.my_setting_icon);
        shadowView = findViewById(R.id.my_setting_shadow_view);
        container = (RelativeLayout) findViewById(R.id.rl_container_main);

        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#eeeeee"));
        android.support.a.a.UiHelper.a((View) iconView, R.drawable.icon_shezhi);

        // Registers this view as the base class's custom listener, as the collection and
        // play-record tiles do.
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
        StatisticsAgent.onEvent("click_shezhi");
        // Uses the activity's own static starter with this view's context.
        MySetActivity.start(getContext());
        return true;
    }

    @Override
    public final boolean onFocus()
    {
        if (focusTarget != null)
        {
            // focusTarget may be null; true is returned either way.
            focusTarget.requestFocus();
        }
        return true;
    }

}
