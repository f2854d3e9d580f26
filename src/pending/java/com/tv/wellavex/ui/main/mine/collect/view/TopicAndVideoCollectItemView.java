/*
 * A tile in the collection list for a SearchDataBean that is either a short-video collection or a
 * topic or video entry, drawn with the item_subscribe layout. isShortVideoCollect decides what a
 * click does: it either records an event and opens SeriesActivity with the id and sid, or it
 * passes type, aid and topId to AppLauncher. Focus zooms the tile and shows the mask and the
 * bottom bar, and setDataThen binds the poster and title.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import app.focus.ViewAnimations;
import app.util.AppLauncher;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

/**
 * 【收藏】中视频及专辑的视图控件
 */
public class TopicAndVideoCollectItemView extends LeanbackRelativeLayout< SearchDataBean > {

    public RelativeLayout container;

    public View maskView;

    public ImageView poster;

    public TextView titleView, subtitleView;

    public RelativeLayout bottomLayout;

    //是否是短视频的收藏
    public boolean isShortVideoCollect;

    public TopicAndVideoCollectItemView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onMenuClick() {

    }

    @Override
    public void onLeftEdge() {

    }

    @Override
    public void onRightEdge() {

    }

    @Override
    public void onTopEdge() {

    }

    @Override
    public void onViewClick(boolean isFast) {
        // Both branches read data directly, so it must be bound before a click.
        if(isShortVideoCollect){
            // The event is recorded before the series screen starts, so it is logged even if the
            // launch fails.
            StatsTracker.getInstance().trackEvent("click_history_xiaoshipin");
            SeriesActivity.start(getContext(), data.getId(), data.getSid());
        }else{
            AppLauncher.open(getContext(), data.getType(), data.getAid(), data.getTopId());
        }
    }

    @Override
    public void onBottomEdge() {

    }

    @Override
    public void onBackClick() {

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
        maskView.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    public void setShortVideoCollect(boolean shortVideoCollect) {
        isShortVideoCollect = shortVideoCollect;
    }

    public final void init(){
        inflateLayout(R.layout.item_subscribe);
        initViews();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.05f, null, true);
    }

    public final void initViews(){
        container = (RelativeLayout) findViewById(R.id.item_subscribe_container);
        // Scales the whole container subtree at once, replacing per-view sizing.
        ScreenScaler.scaleViewTree(container);

        maskView = findViewById(R.id.item_subscribe_mask);
        poster = (ImageView) findViewById(R.id.item_subscribe_poster);
        titleView = (TextView) findViewById(R.id.item_subscribe_text);
        subtitleView = (TextView) findViewById(R.id.item_subscribe_subtitle);
        bottomLayout = (RelativeLayout) findViewById(R.id.item_subscribe_bottom_layout);
        // The white-stroke mask is the focus frame, shown only between onFocusEnter and
        // onFocusLeave.
        BackgroundUtil.setBackgroundDrawable(maskView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
    }

    @Override
    public void setDataThen() {
        if(data == null) return;

        ImageLoader.loadImage(data.getPic(), poster);

        titleView.setText(data.getTitle());

        // The subtitle repeats the title only when the flag is false; otherwise it keeps its
        // earlier text.
        if(!ResourceUtil.getCachedFlag()){
            subtitleView.setText(data.getTitle());
        }
    }
}
