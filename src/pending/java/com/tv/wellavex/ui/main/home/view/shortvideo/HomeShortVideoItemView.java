/*
 * One short-video tile on the home page: a 476 by 367 view with a cover image, a normal title, a
 * marquee title shown only while focused, a focus frame and a play icon. The row adapter calls
 * setStatisticsData when it creates the view, then setPosition and setData on each bind. A click
 * reports statistics and opens SeriesActivity with the entity's vid and sid plus the stored
 * position. Focus changes animate the large play icon, swap the small icon's visibility, show or
 * hide the marquee title, and switch the frame drawable.
 */
package com.tv.wellavex.ui.main.home.view.shortvideo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeShotVideoREntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import unnamed.StatisticsReporter;
import unnamed.FocusAnimator;
import app.util.image.ImageLoader;
import unnamed.FocusUtil;
import app.util.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.AutoLayoutHelper;
import unnamed.StatisticsManager;

/**
 * 首页小视频精品item
 */

public class HomeShortVideoItemView extends KSBaseView implements KSBaseView.KsBaseFocusInterface {
    private MarqueeTextView titleView;
    private TextView normalTitleView;
    private ImageView focusImg;
    private ImageView coverImg;
    private ImageView playImg;
    private ImageView playSmallImg;
    /**
     * Built lazily on the first focus-in or focus-out and reused afterwards; a new ObjectAnimator
     * is still created on every focus change.
     */
    private PropertyValuesHolder scaleUpX, scaleUpY, fadeInAlpha;
    private PropertyValuesHolder scaleDownX, scaleDownY, fadeOutAlpha;
    private HomeShotVideoREntity entity;
    /**
     * Defaults to 0 until the adapter binds a position; it is passed straight to SeriesActivity.
     */
    private int position = 0;
    private String statsTag;
    private String statsSource;

    public HomeShortVideoItemView(Context context)
    {
        super(context);
        initView();
    }

    public void initView()
    {
        AutoLayoutHelper.autoScale(inflateLayout(R.layout.item_home_recommend_short_view));
        AutoLayoutHelper.setSize(this, 476, 367);
        playImg = (ImageView)findViewById(R.id.item_home_recommend_play_img);
        playSmallImg = (ImageView)findViewById(R.id.item_home_recommend_play_small_img);
        coverImg = (ImageView)findViewById(R.id.item_home_recommend_short_view_img);
        normalTitleView = (TextView)findViewById(R.id.item_home_recommend_short_normal_title_tv);
        titleView = (MarqueeTextView)findViewById(R.id.item_home_recommend_short_title_focus);
        // The listener switches horizontal scrolling (the marquee) on the UI thread; the focus
        // handlers call it directly with true or false.
        titleView.setOnChildFocusListener(hasFocus -> ThreadUtil.runOnUiThread(() -> titleView.setHorizontallyScrolling(hasFocus)));
        focusImg = (ImageView)findViewById(R.id.item_home_recommend_short_img_focus);
        setKsBaseFocusInterface(this);
    }

    public void setData(HomeShotVideoREntity entity)
    {
        if(null != entity) {
            this.entity = entity;
            // The marquee title uses getTitle with a default-text argument, while the normal title
            // uses the no-argument getTitle.
            titleView.setText(entity.getTitle("精彩短视频"));
            // findViewById returns null when the layout has no such id, which is why this view
            // alone is checked.
            if(null != normalTitleView) normalTitleView.setText(entity.getTitle());
            // The placeholder drawable shows until the cover image loads.
            ImageLoader.loadWithPlaceholder(entity.getPic(), coverImg, R.drawable.icon_default_256_144);
        }
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public boolean onItemClick()
    {
        // entity is null until setData gets a non-null value. The catch logs that, and any
        // failure to start SeriesActivity, and leaves the click unconsumed.
        try {
            HomeShotVideoREntity.HomeShotVideoViewBean homeShotVideoViewBean = entity.getView();
            if(homeShotVideoViewBean != null) {
                // 统计点击
                StatisticsManager.getInstance().onEvent("click_home_xiaoshipin");
                StatisticsReporter.reportClick(statsTag, statsSource, entity.getIxId(), this);
                // 跳转到视频播放页
                SeriesActivity.start(getContext(), homeShotVideoViewBean.getVid(), homeShotVideoViewBean.getSid(), position);
            }
        } catch(Exception e) {
            Log.e("HomeShortVideoItemView", "onItemClick failed", e);
            return false;
        }
        // The click is consumed unless an exception was caught.
        return true;
    }

    @Override
    public boolean onDownKey()
    {
        // Each arrow key is passed to FocusUtil, and its result tells whether the key was handled.
        return FocusUtil.handleDown(this);
    }

    @Override
    public boolean onRightKey()
    {
        return FocusUtil.handleRight(this, 1);
    }

    @Override
    public boolean onLeftKey()
    {
        return FocusUtil.handleLeft(this, 1);
    }

    public void setStatisticsData(String statsTag, String statsSource)
    {
        this.statsTag = statsTag;
        this.statsSource = statsSource;
    }

    @Override
    public void onItemFocused()
    {
        // Focus-in: the play icon shrinks from 1.4 to 1.0 scale while fading from alpha 0 to 1
        // over 280 ms, and the small play icon is hidden; focus-out runs the exact reverse.
        animateFocusIn();
        FocusAnimator.focusIn(this);
        // The marquee title is visible only while the tile is focused; onItemUnfocused sets it to
        // GONE.
        titleView.setVisibility(VISIBLE);
        if(null != titleView.getChildFocusListener()) {
            titleView.getChildFocusListener().onChildFocusChanged(true);
        }
        focusImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.hb_focus));
    }

    @Override
    public void onItemUnfocused()
    {
        animateFocusOut();
        FocusAnimator.focusOut(this);
        // Calling the listener directly stops the marquee scrolling along with hiding the title.
        titleView.setVisibility(GONE);
        if(null != titleView.getChildFocusListener()) {
            titleView.getChildFocusListener().onChildFocusChanged(false);
        }
        focusImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.hb_normal));
    }

    private void animateFocusIn()
    {
        if(null == scaleUpX) {
            scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1.0f);
        }
        if(null == scaleUpY) {
            scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1.0f);
        }
        if(null == fadeInAlpha) {
            fadeInAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
        }
        // The three holders animate playImg together in one animator, so scale and alpha stay in
        // step.
        ObjectAnimator.ofPropertyValuesHolder(playImg, scaleUpX, scaleUpY, fadeInAlpha).setDuration(280).start();
        playSmallImg.setVisibility(View.INVISIBLE);
    }

    private void animateFocusOut()
    {
        if(null == scaleDownX) {
            scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.4f);
        }
        if(null == scaleDownY) {
            scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f);
        }
        if(null == fadeOutAlpha) {
            fadeOutAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        }
        ObjectAnimator.ofPropertyValuesHolder(playImg, scaleDownX, scaleDownY, fadeOutAlpha).setDuration(280).start();
        // The small play icon returns whenever the large one fades out.
        playSmallImg.setVisibility(View.VISIBLE);
    }
}
