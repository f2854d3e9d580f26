/*
 * Favourites tile. The two-argument constructor finds its title, icon, shadow and container in
 * view_my_collection, colours and centres the title, sets the icon_shoucang image and applies
 * fixed sizes. Selecting it records click_shoucang and opens CollectActivity through
 * ActivityRouter, and focus is passed on to the base class's focusTarget.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.history.collect.CollectActivity;
import com.tv.wellavex.utils.statistics.StatisticsAgent;
import com.tv.wellavex.utils.ActivityRouter;

/**
 * "我的收藏"界面
 */
public class MyCollectionView extends BaseItemView
{
    private TextView titleView;
    private ImageView iconView;
    private View      shadowView;


    private RelativeLayout container;

    public MyCollectionView(Context context)
    {
        super(context);
        // Only sets the layout; with this constructor the view fields stay null and none of the
        // styling below is applied.
        setLayoutRes(R.layout.view_my_collection);
    }

    public MyCollectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLayoutRes(R.layout.view_my_collection);
        titleView = (TextView) findViewById(R.id.my_collection_title);
        iconView = (ImageView) findViewById(R.id.my_collection_icon);
        shadowView = findViewById(R.id.my_collection_shadow_view);
        container = (RelativeLayout) findViewById(R.id.rl_container_main);

        titleView.setTextColor(Color.parseColor("#eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        android.support.a.a.UiHelper.a((View) iconView, R.drawable.icon_shoucang);

        // Registers this view with the base class's custom listener hook; the same object supplies
        // the onSelect and onFocus overrides.
        setOnCustomListener(this);
        initLayout();
        android.support.v4.app.LayoutScaler.a(container, 388, 420);
        android.support.v4.app.LayoutScaler.a(shadowView, 340, 366, 24, 27, 24, 27);
        android.support.v4.app.LayoutScaler.b(iconView, 150, 150, 119, 97);
        android.support.v4.app.LayoutScaler.a(titleView, 34.0F);
        android.support.v4.app.LayoutScaler.b(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 300);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Adds nothing; every key event goes to the base implementation.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onSelect()
    {
        StatisticsAgent.init();
        StatisticsAgent.onEvent("click_shoucang");
        ActivityRouter.start(getContext(), CollectActivity.class);
        return true;
    }

    @Override
    public final boolean onFocus()
    {
        // focusTarget is inherited and may be null; the call returns true whether or not focus was
        // moved.
        if (focusTarget != null)
        {
            focusTarget.requestFocus();
        }
        return true;
    }

}
