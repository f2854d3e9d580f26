/*
 * Renders one entry of the video list dialog: a title, a play icon and a looping loading
 * animation, all bound to a ShortVideoTopItemEntity. Gaining focus zooms the item in, sets the
 * play icon image and background, recolours the title and lets it scroll. Losing focus undoes
 * this, but keeps the play background while the item is playing, which matches what setDataThen
 * draws. Focus changes go to an optional listener together with itemPos, so callers should call
 * setItemPos first for the right index to be reported.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;

/**
 * 视频列表弹窗 视频View
 */
public class VideoListDialogItemView extends LeanbackRelativeLayout<ShortVideoTopItemEntity> 
{
    public ImageView playIcon, loadingIcon;//播放图标
    public MarqueeTextView titleView;//标题
    public int itemPos;

    public VideoListDialogItemView(Context context) 
    {
        super(context);
        // This runs in the constructor, so titleView, playIcon and loadingIcon are assigned before
        // any focus or data callback can use them.
        init();
    }

    @Override
    public void onFocusChanged(boolean gainFocus) 
    {
        // With no listener set, focus changes are not reported; itemPos is whatever setItemPos
        // last stored, 0 by default.
        if (null != listener) 
        {
            listener.onItemFocusChanged(gainFocus, itemPos);
        }
    }

    @Override
    public void onFocusEnter() 
    {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setImageResource(playIcon, 2131165563);
        // This is the same background resource that setDataThen uses for a playing item, so a
        // focused item shows it whether or not it plays.
        BackgroundUtil.setBackgroundResource(playIcon, 2131165564);
        titleView.setTextColor(ResourceUtil.getColor(2131034339));
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public void onFocusLeave() 
    {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setImageResource(playIcon, -1);
        // 未在播放时去掉背景
        if (null == data || !data.isPlaying()) 
        {
            BackgroundUtil.setBackgroundDrawable(playIcon, null);
        }
        // The colour and scrolling set here undo the values set in onFocusEnter.
        titleView.setTextColor(ResourceUtil.getColor(2131034338));
        titleView.setHorizontallyScrolling(false);
    }

    @Override
    public void onStart() 
    {

    }

    @Override
    public void onEnd() 
    {

    }

    @Override
    public void onReset() 
    {

    }

    @Override
    public void onCancel() 
    {

    }

    @Override
    public void onRestore() 
    {

    }

    @Override
    public void onRelease() 
    {

    }

    public final void init() 
    {
        // The layout must be inflated before initViews, otherwise its findViewById lookups return
        // null and loadingIcon.getBackground() fails.
        inflateLayout(2131427794);
        initViews();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    public final void initViews() 
    {
        ScreenScaler.setSize(findViewById(2131232773), 448, 138);
        ScreenScaler.setSize(findViewById(2131232770), 360, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingIcon = (ImageView) findViewById(2131232772);
        // Its background is cast to AnimationDrawable and started once here, so the animation
        // keeps running and visibility alone decides whether it shows.
        ScreenScaler.setSize(loadingIcon, 27, 24);
        ((AnimationDrawable) loadingIcon.getBackground()).start();

        titleView = (MarqueeTextView) findViewById(2131232774);
        ScreenScaler.setSizeAndMargin(titleView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 0);
        ScreenScaler.setTextSize(titleView, 30f);
        
        playIcon = (ImageView) findViewById(2131232771);
    }

    @Override
    public void setDataThen() 
    {
        // Without data the view keeps its previous title and icons.
        if (null == data) 
        {
            return;
        }
        
        titleView.setText(data.getTitle());
        // The background and the loading indicator both follow isPlaying; 0 is passed for items
        // that are not playing.
        BackgroundUtil.setBackgroundResource(playIcon, data.isPlaying() ? 2131165564 : 0);
        loadingIcon.setVisibility(data.isPlaying() ? View.VISIBLE : View.GONE);
        titleView.setHorizontallyScrolling(false);
    }

    public void setItemPos(int itemPos) 
    {
        this.itemPos = itemPos;
    }

    public OnVideoListDialogItemListener listener;

    public void setOnVideoListDialogItemListener(OnVideoListDialogItemListener l) 
    {
        this.listener = l;
    }

    public interface OnVideoListDialogItemListener 
    {
        void onItemFocusChanged(boolean hasFocus, int position);
    }
}
