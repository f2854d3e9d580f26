package com.tv.wellavex.ui.live.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import unnamed.ScaleAnimUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import app.anim.ViewUtil;
import unnamed.DrawableFactory;
import app.util.image.ImageLoader;
import unnamed.DrawableUtil;
import unnamed.ActivityLauncher;

/**
 * Star-TV tile. The corner badge and poster depend on the isLeTV and place flags that the adapter
 * sets before data.
 */
public class LiveChannelStarTVItemView extends LeanbackRelativeLayout<LiveChannelsData.LiveChannelsEntity> {

    public TextView titleView;
    public ImageView cornerImage;
    public RelativeLayout container;
    public ImageView posterImage;
    public ImageView focusIcon;
    public TextView subtitle;
    public boolean isLeTV;
    public boolean place;

    public LiveChannelStarTVItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onItemClick(boolean focus) {
        // In this branch the play call takes catid, id and url from getView(), so items of this
        // category need a view object. Other items open their app with their own catid and
        // catname.
        if ("2248".equals(data.getCatid())) {// 该分类按 view 中的信息打开
            ActivityLauncher.playVideo(getContext(), String.valueOf(data.getView().getCatid()), data.getView().getId(), data.getView().getUrl());
        } else {
            ActivityLauncher.openApp(getContext(), data.getApp(), data.getCatid(), data.getCatname());
        }
    }

    @Override
    public void onUpPressed() {

    }

    @Override
    public void onDownPressed() {

    }

    @Override
    public void onLeftPressed() {

    }

    @Override
    public void onRightPressed() {

    }

    @Override
    public void onMenuPressed() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onGainFocus() {
        // Scale up and scale down use the same 1.08 factor so the tile returns to its original
        // size after losing focus.
        ScaleAnimUtil.scaleUpBy(this, 1.08f);
        focusIcon.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        ScaleAnimUtil.slideIn(titleView, 62, 0, 300);
    }

    @Override
    public void onLoseFocus() {
        ScaleAnimUtil.scaleDownBy(this, 1.08f);
        focusIcon.setVisibility(INVISIBLE);
        titleView.setVisibility(INVISIBLE);
    }

    public void setIsLeTV(boolean isLeTV) {
        this.isLeTV = isLeTV;
    }
    public void setPlace(boolean place) {
        this.place = place;
    }

    /**
     * bindViews runs before setupFocus, which needs the container it looks up.
     */
    public final void initView() {
        bindViews();
        setupFocus();
        super.initFocus(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void bindViews() {
        inflateLayout(2131427432);

        cornerImage = (ImageView) findViewById(R.id.live_channel_star_tv_corner_view);
        titleView = (TextView) findViewById(R.id.live_channel_star_tv_item_title);
        container = (RelativeLayout) findViewById(R.id.live_channel_star_tv_item_container);
        posterImage = (ImageView) findViewById(R.id.live_channel_star_tv_item_thumbnail);
        focusIcon = (ImageView) findViewById(R.id.live_channel_star_tv_item_focus_iv);
        // The focus frame uses a fixed tint instead of the default focus drawable.
        focusIcon.setImageDrawable(DrawableFactory.focusDrawableWithColor(getContext(), Color.parseColor("#F0C41C")));
        subtitle = (TextView) findViewById(R.id.live_channel_star_tv_item_subtitle);
        subtitle.setGravity(Gravity.CENTER);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(SizeUtil.scaleWidth(15), SizeUtil.scaleHeight(15), SizeUtil.scaleWidth(15), SizeUtil.scaleHeight(15));
        DrawableUtil.setBackground((View) cornerImage, 2131231231);
    }

    public final void setupFocus() {
        ViewUtil.fitScreen(container);
    }

    @Override
    public void setDataThen() {
        if (data == null) return;
        // There are three cases. isLeTV swaps the badge and loads no poster. Otherwise, !place
        // hides the badge and loads the poster. With place set, the badge and poster stay as
        // bindViews left them.
        if (isLeTV) {
            DrawableUtil.setBackground((View) cornerImage, 2131231566);
        } else if (!place) {
            cornerImage.setVisibility(GONE);
            ImageLoader.loadImage(data.getImage(), posterImage);
        }
        // Subtitle and overlay title both show the category name.
        subtitle.setText(data.getCatname());
        titleView.setText(data.getCatname());
    }
}
