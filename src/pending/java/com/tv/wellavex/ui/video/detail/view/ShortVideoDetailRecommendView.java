/*
 * Renders one related-video tile. The constructor inflates the layout, binds and sizes the title,
 * focus border and tag icon, and turns on the base class's own focus handling. The overridden
 * hooks do the rest: setDataThen fills the tile from data, focus changes zoom the tile and swap
 * the border background, and clicks, leaving and a right move on the last tile are reported to
 * clickListener. setLastPosition must be called for the final tile, or right moves report nothing.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

/**
 * Shows one related video on the short video detail page.
 */

public class ShortVideoDetailRecommendView extends LeanbackRelativeLayout<ShortVideoDetailModel.RelatedVideoList> {

    public TextView titleView;
    public ImageView focusBorderView;
    public ImageView tagIconView;
    /**
     * When true, a right move reports onLastItemFocused.
     */
    public boolean lastPosition;
    public interface OnShortVideoDetailRecommendViewClickListener {
        void onItemClick(boolean b, String id);

        void onItemLeave();

        void onLastItemFocused();
    }

    /**
     * May stay null; every report checks it first.
     */
    public OnShortVideoDetailRecommendViewClickListener clickListener;

    public ShortVideoDetailRecommendView(Context context) {
        super(context);
        setupViews();
    }

    @Override
    public void onMenuKey() {

    }


    /**
     * Passes the click on this item to the listener.
     */
    @Override
    public void onClickAction(boolean ok) {
        if (clickListener != null) {
            // Passes the ok flag through together with the item's id, so data must be set before a
            // click.
            clickListener.onItemClick(ok, data.id);
        }
    }


    @Override
    public void onLeave() {
        if (clickListener != null) {
            clickListener.onItemLeave();
        }
    }

    /**
     * Focus gained: zoom in and show the focused background.
     */
    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);

        // Focus gained and focus lost each set their own drawable on the border view.
        BackgroundUtil.setBackgroundResource(focusBorderView, 2131165983);
    }

    /**
     * Focus lost: zoom out and restore the background.
     */
    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackgroundResource(focusBorderView, 2131165982);
    }

    /**
     * Left, up and down moves need no action from this tile.
     */
    @Override
    public void onMoveLeft() {
    }

    @Override
    public void onMoveUp() {

    }

    @Override
    public void onMoveDown() {

    }

    /**
     * The views must be bound before layoutViews sizes them.
     */
    public final void setupViews() {
        inflateLayout(2131427430);
        bindViews();
        layoutViews();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void bindViews() {
        titleView = (TextView) findViewById(2131231076);
        focusBorderView = (ImageView) findViewById(2131231074);
        tagIconView = (ImageView) findViewById(2131231075);
        titleView.setTextColor(Color.parseColor("#eeeeee"));
        titleView.setGravity(Gravity.CENTER);
    }

    public final void layoutViews() {
        // Sizes are design units scaled to the screen; the title and border share 306 by 130, so
        // the border frames the title.
        ScreenScaler.setLayoutSize(titleView, 306, 130);
        ScreenScaler.setLayoutSize(focusBorderView, 306, 130);
        ScreenScaler.setLayoutMargins(tagIconView, 60, 30, 22, 22);
        titleView.setPadding(ScreenScaler.scaleWidth(30), 0, ScreenScaler.scaleWidth(30), 0);
    }

    @Override
    public void setDataThen() {
        if (data == null) {
            return;
        }
        // The text size of 30 is scaled the same way as the layout sizes.
        ScreenScaler.setScaledTextSize(titleView, 30.0F);
        // Tag type "1" shows the tag icon.
        if ("1".equals(data.tagtype)) {
            BackgroundUtil.setBackgroundResource(tagIconView, 2131165984);
            tagIconView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the layout does not shift between tiles with
            // and without the tag.
            tagIconView.setVisibility(View.INVISIBLE);
        }
        String title = data.title;
        titleView.setText(title);
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setOnShortVideoDetailRecommendViewClickListener(OnShortVideoDetailRecommendViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMoveRight() {
        // Only the tile flagged as last reports this.
        if (lastPosition) {
            if (clickListener != null) {
                clickListener.onLastItemFocused();
            }
        }
    }
}
