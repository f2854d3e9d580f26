/*
 * A tile for one collected short video that binds the picture and title of a ShortVideoCollectInfo
 * into the shared item_subscribe layout. Gaining focus zooms the tile and shows the white-stroke
 * mask and the bottom bar, and losing focus reverses both. A focus change opens
 * ShortVideoDetailActivity with the item's rid.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

/**
 * 【收藏】模块，收藏的短视频的item的视图
 */
public class ShortVideoCollectItemView extends LeanbackRelativeLayout< ShortVideoCollectInfo > {

    public RelativeLayout container;

    public View maskView;

    public ImageView poster;

    public TextView titleView, subtitleView;

    public RelativeLayout bottomLayout;

    public ShortVideoCollectItemView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFocusChanged(boolean isFast) {
        // Runs on every focus-change callback whatever isFast is, and reads data.getRid()
        // directly, so data has to be bound by then.
        ShortVideoDetailActivity.Companion.start(getContext(), data.getRid(), null);
    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        maskView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        // Uses GONE, so while unfocused the mask and the bottom bar take up no layout space.
        maskView.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Inflation comes before the lookups in initViews; no separate sizing step is needed because
     * initViews scales the container tree itself.
     */
    public final void init(){
        inflateLayout(R.layout.item_subscribe);
        initViews();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.05f, null, true);
    }

    public final void initViews(){
        container = (RelativeLayout) findViewById(R.id.item_subscribe_container);
        // Scales the container and its subtree in one call, which is why this class has no
        // per-view size or margin calls.
        ScreenScaler.scaleViewTree(container);

        maskView = findViewById(R.id.item_subscribe_mask);
        poster = (ImageView) findViewById(R.id.item_subscribe_poster);
        titleView = (TextView) findViewById(R.id.item_subscribe_text);
        subtitleView = (TextView) findViewById(R.id.item_subscribe_subtitle);
        bottomLayout = (RelativeLayout) findViewById(R.id.item_subscribe_bottom_layout);
        // Gives the mask a white stroke drawable, which shows only while the tile has focus.
        BackgroundUtil.setBackgroundDrawable(maskView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
    }

    @Override
    public void setDataThen() {
        if(data == null) return;

        ImageLoader.loadImage(data.getPic(), poster);

        titleView.setText(data.getTitle());

        // The subtitle repeats the title, and only when the flag is false; with the flag true it
        // keeps whatever text it already had.
        if(!ResourceUtil.getCachedFlag()){
            subtitleView.setText(data.getTitle());
        }
    }
}
