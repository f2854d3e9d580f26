/*
 * Shows one short-video recommendation card that picks up its title, cover and focus-frame
 * children as they are added rather than looking them up. setData stores the
 * CommendShortVideoEntity and fills the title and cover. The KSBaseView focus callbacks zoom the
 * card and toggle the frame. OK records a stats event and opens SeriesActivity for the entity.
 * Left and right keys on a card the entity marks as an edge move the parent HorizontalGridView's
 * selection to the entity's video index or to 0.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

public class DetailShortVideoRecommendView extends KSBaseView implements
        KSBaseView.FocusCallback{

    /**
     * These child views stay null until onViewAdded sees a child with the matching id, and setData
     * and the focus hooks use them directly.
     */
    public TextView                  titleView;
    public ImageView                 coverView;
    public CommendShortVideoEntity   entity;
    public View                      focusView;

    public DetailShortVideoRecommendView(Context context) {
        this(context, null);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this view as its own focus callback, so the base class sends focus and key
        // events to the methods below.
        setKsBaseFocusInterface(this);
    }

    public void initView(){
        // getRootView returns the topmost view of the hierarchy this card is attached to, or the
        // card itself when it is detached.
        ScreenScaler.scaleViewTree(getRootView());
    }

    public void setData(CommendShortVideoEntity entity){
        // A null entity is ignored and the previously stored entity is kept.
        if(entity == null){
            return;
        }
        this.entity = entity;
        titleView.setText(entity.getTitle());
        ImageLoader.load(this.entity.getPic(), coverView);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id = child.getId();
        // The title id comes from the imported R class, while the cover and frame ids come from
        // com.tv.wellavex.R.
        if(id == R.id.tv_title){
            titleView = (TextView) child;
        }else if(id == com.tv.wellavex.R.id.poster_image){
            coverView = (ImageView) child;
        }else if(id == com.tv.wellavex.R.id.detail_video_focus){
            focusView = child;
            // The focus frame gets its white stroke background as soon as it is added, and the
            // focus hooks only toggle its visibility.
            Drawable drawable = DrawableFactory.createWhiteStrokeDrawable(getContext());
            BackgroundUtil.setBackgroundDrawable(focusView, drawable);
        }
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);
        focusView.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        focusView.setVisibility(INVISIBLE);
    }

    @Override
    public boolean onOkKey() {

        // Returns true so the OK key is consumed after the stats event and the SeriesActivity
        // launch with the entity id and "0".
        StatsTracker.getInstance().trackEvent("click_detail_duanshipin");
        SeriesActivity.start(getContext(), entity.getId(), "0");
        return true;
    }


    @Override
    public boolean onDownKey() {
        // The down key is never consumed here.
        return false;
    }

    @Override
    public boolean onLeftKey() {
        // Only a left-edge card whose parent is a HorizontalGridView jumps to the entity's video
        // index and consumes the key. Otherwise false leaves the key to default handling.
        if(entity != null && entity.isLeft()){
            View parent = (View) getParent();
            if(parent instanceof HorizontalGridView){
                ((HorizontalGridView) parent).setSelection(entity.getVideoIndex(), 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRightKey() {

        // A right-edge card wraps the grid selection back to item 0 and consumes the key.
        if(entity != null && entity.isRight()){
            View parent = (View) getParent();
            if(parent instanceof HorizontalGridView){
                ((HorizontalGridView) parent).setSelection(0, 0);
                return true;
            }
        }
        return false;
    }
}
