/*
 * Focusable recommendation card showing a cover image, a title and a focus frame. Gaining focus
 * animates the frame in, scales the card by 1.08 and shows the focused title. Losing focus runs
 * the reverse and shows the reflection image again. The OK key logs a statistics event and opens
 * SeriesActivity for the bound item's vid and sid, while FocusEdgeUtil checks decide the left,
 * right and down keys.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraItemDataEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import unnamed.FocusEdgeUtil;
import unnamed.ImageLoadHelper;
import unnamed.ScaleAnimUtil;
import unnamed.StatisticsManager;
import app.anim.ViewUtil;

public class ShortVideoExtraDetailView
  extends KSFocusBaseView
  implements KSBaseView.FocusCallback
{
    public ImageView coverImage;

    public ImageView focusImage;

    public ImageView reflectImage;

    public ShortVideoExtraItemDataEntity itemData;

    public PropertyValuesHolder scaleUpX;

    public PropertyValuesHolder scaleUpY;

    public PropertyValuesHolder fadeIn;

    public PropertyValuesHolder scaleDownX;

    public PropertyValuesHolder scaleDownY;

    public PropertyValuesHolder fadeOut;

    public VideoItemTitleView titleView;


    public ShortVideoExtraDetailView(Context context)
    {
        super(context);
        // initViews runs before this card registers itself as the focus callback, so the views
        // that the focus handlers touch are already bound.
        initViews();
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained()
    {
        playFocusAnimation();
        ScaleAnimUtil.scaleUp(this, 1.08F);
        titleView.showFocusTitle();
    }

    @Override
    public void onFocusLost()
    {
        playUnfocusAnimation();
        ScaleAnimUtil.scaleDown(this, 1.08F);
        titleView.hideFocusTitle();
    }

    @Override
    public boolean onLeftKey()
    {
        return FocusEdgeUtil.isLeftEdge(this, 1);
    }

    @Override
    public boolean onRightKey()
    {
        return FocusEdgeUtil.isRightEdge(this);
    }

    @Override
    public boolean onOkKey()
    {
        // With no data bound the key is still consumed, but nothing is logged or opened.
        if (itemData != null)
        {
            StatisticsManager.getInstance().onEvent("click_xiaoshipin_tuijian");
            SeriesActivity.start(getContext(), itemData.getVid(), itemData.getSid());
        }
        return true;
    }

    @Override
    public boolean onDownKey()
    {
        return FocusEdgeUtil.isBottomEdge(this, 1);
    }

    public final void initViews()
    {
        ViewUtil.adaptScreen(inflateLayout(2131427630));
        ViewUtil.setSize(this, 428, 311);
        titleView = ((VideoItemTitleView)findViewById(R.id.short_video_extra_title));
        focusImage = ((ImageView)findViewById(R.id.short_video_extra_focus));
        reflectImage = ((ImageView)findViewById(R.id.short_video_extra_reflect));
        // The focus frame stays visible from here on; the focus animations only change its scale
        // and alpha.
        focusImage.setVisibility(View.VISIBLE);
        reflectImage.setVisibility(View.VISIBLE);
        coverImage = ((ImageView)findViewById(R.id.short_video_extra_cover));
    }

    /**
     * The frame shrinks from 1.4 to 1.0 times while fading from alpha 0 to 1 over 280 ms, and the
     * reflection is hidden while focused. The three holders are built on first use and reused by
     * every later focus animation.
     */
    public final void playFocusAnimation()
    {
        if (scaleUpX == null) {
            scaleUpX = PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.4F, 1.0F });
        }
        if (scaleUpY == null) {
            scaleUpY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.4F, 1.0F });
        }
        if (fadeIn == null) {
            fadeIn = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0F, 1.0F });
        }
        ObjectAnimator.ofPropertyValuesHolder(focusImage, new PropertyValuesHolder[] { scaleUpX, scaleUpY, fadeIn }).setDuration(280L).start();
        reflectImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverse of playFocusAnimation: the frame grows from 1.0 to 1.4 times and fades to alpha 0
     * over 280 ms, and the reflection is shown again.
     */
    public final void playUnfocusAnimation()
    {
        if (scaleDownX == null) {
            scaleDownX = PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0F, 1.4F });
        }
        if (scaleDownY == null) {
            scaleDownY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0F, 1.4F });
        }
        if (fadeOut == null) {
            fadeOut = PropertyValuesHolder.ofFloat("alpha", new float[] { 1.0F, 0.0F });
        }
        ObjectAnimator.ofPropertyValuesHolder(focusImage, new PropertyValuesHolder[] { scaleDownX, scaleDownY, fadeOut }).setDuration(280L).start();
        reflectImage.setVisibility(View.VISIBLE);
    }

    /**
     * A null entity is ignored and leaves any earlier item, title and cover in place; otherwise
     * the cover URL is handed to the loader with item_video_default as its default image.
     */
    public void setData(ShortVideoExtraItemDataEntity paramShortVideoExtraItemDataEntity)
    {
        if (paramShortVideoExtraItemDataEntity == null) {
            return;
        }
        itemData = paramShortVideoExtraItemDataEntity;
        titleView.setTitle(paramShortVideoExtraItemDataEntity.getTitle());
        ImageLoadHelper.getInstance().loadImage(itemData.getPic(), coverImage, R.drawable.item_video_default);
    }
}
