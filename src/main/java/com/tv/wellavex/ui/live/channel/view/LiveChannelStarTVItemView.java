/*
 * Builds a focusable grid cell for a live-channel category with a poster, a corner badge, a
 * centred subtitle and a title revealed on focus. The adapter sets isLeTV and place before the
 * data; setDataThen reads them to choose the corner badge and whether the poster is loaded. Focus
 * enter and leave zoom by 1.08 and toggle the yellow ring and the title. onFocusChanged opens
 * either a video or an app for the category.
 */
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

import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;
import unnamed.ActivityLauncher;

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
    public void onFocusChanged(boolean focus) {
        // Any other catid, null included, goes to openApp, because equals is called on the
        // literal.
        if ("2248".equals(data.getCatid())) {// 该分类按 view 中的信息打开
            ActivityLauncher.playVideo(getContext(), String.valueOf(data.getView().getCatid()), data.getView().getId(), data.getView().getUrl());
        } else {
            ActivityLauncher.openApp(getContext(), data.getApp(), data.getCatid(), data.getCatname());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFocusEnter() {
        // zoomIn and zoomOut both use 1.08 as a pair, so change them together.
        ViewAnimations.zoomIn(this, 1.08f);
        focusIcon.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        ViewAnimations.translateIn(titleView, 62, 0, 300);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOut(this, 1.08f);
        // INVISIBLE rather than GONE keeps the ring's and title's layout space, so the cell size
        // does not change on focus loss.
        focusIcon.setVisibility(INVISIBLE);
        titleView.setVisibility(INVISIBLE);
    }

    public void setIsLeTV(boolean isLeTV) {
        this.isLeTV = isLeTV;
    }
    public void setPlace(boolean place) {
        this.place = place;
    }

    public final void initView() {
        // bindViews must come first because setupFocus scales container, which is only assigned
        // there.
        bindViews();
        setupFocus();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void bindViews() {
        inflateLayout(2131427432);

        cornerImage = (ImageView) findViewById(R.id.live_channel_star_tv_corner_view);
        titleView = (TextView) findViewById(R.id.live_channel_star_tv_item_title);
        container = (RelativeLayout) findViewById(R.id.live_channel_star_tv_item_container);
        posterImage = (ImageView) findViewById(R.id.live_channel_star_tv_item_thumbnail);
        focusIcon = (ImageView) findViewById(R.id.live_channel_star_tv_item_focus_iv);
        // The focus ring is a layered ring drawable built in code with a fixed yellow colour.
        focusIcon.setImageDrawable(DrawableFactory.createLayeredRing(getContext(), Color.parseColor("#F0C41C")));
        subtitle = (TextView) findViewById(R.id.live_channel_star_tv_item_subtitle);
        subtitle.setGravity(Gravity.CENTER);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15), ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15));
        // The corner view starts with the placeholder as its background; setDataThen may replace
        // it with the LeTV badge or hide it.
        BackgroundUtil.setBackground((View) cornerImage, R.drawable.live_channel_placeholder);
    }

    public final void setupFocus() {
        ScreenScaler.scaleViewTree(container);
    }

    @Override
    public void setDataThen() {
        if (data == null) return;
        // isLeTV wins over place: it swaps in the LeTV corner and leaves the poster unloaded. Only
        // when both flags are false is the corner hidden and the image loaded. With place true and
        // isLeTV false, the placeholder corner stays and no poster is loaded here.
        if (isLeTV) {
            BackgroundUtil.setBackground((View) cornerImage, R.drawable.live_channel_letv_corner);
        } else if (!place) {
            cornerImage.setVisibility(GONE);
            ImageLoader.loadImage(data.getImage(), posterImage);
        }
        // Subtitle and title both show the category name, so the same text is visible whether or
        // not the title strip is shown.
        subtitle.setText(data.getCatname());
        titleView.setText(data.getCatname());
    }
}
