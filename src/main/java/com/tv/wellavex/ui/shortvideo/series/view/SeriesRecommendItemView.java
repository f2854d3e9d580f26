/*
 * Tile for one related video in the series recommendation row: a centred title, a cover frame and
 * an optional VIP tag. The title and cover are sized to the same 306x130 box. setDataThen sets the
 * title and shows the tag when tagtype is "1". The listener receives focus changes along with the
 * position set through setItemPosition, which the binder must refresh on every bind.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.autosize.ScaleFacade;

public class SeriesRecommendItemView extends LeanbackRelativeLayout<ShortVideoDetailModel.RelatedVideoList> {
    public SeriesRecommendItemViewListener listener;
    public TextView titleView;
    public ImageView coverImage, tagIcon;
    /**
     * The index reported to the listener is not taken from data, so a reused tile keeps its old
     * value until setItemPosition is called again.
     */
    public int itemPosition;

    public SeriesRecommendItemView(Context context) {
        super(context);
        initView();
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
    public void onCancel() {

    }

    @Override
    public void onRestore() {

    }

    /**
     * Release is ignored; only focus changes reach the listener.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        if (null != listener) {
            listener.onRecommendFocusChanged(gainFocus, itemPosition);
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        // The focus frame is drawn as the cover's background and cleared again in onFocusLeave.
        BackgroundUtil.setBackgroundRes(coverImage, R.drawable.ic_series_recommend_item_bg);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackgroundRes(coverImage, 0);
    }

    public final void initView() {
        inflateLayout(R.layout.layout_series_recommend_item_view);
        // The children must be looked up before initLayoutParams uses titleView, coverImage and
        // tagIcon, otherwise those fields would still be null.
        initTextViews();
        initLayoutParams();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);

    }

    public final void initTextViews() {
        titleView = findViewById(R.id.series_recommend_title_view);
        coverImage = findViewById(R.id.series_recommend_cover_image);
        tagIcon = findViewById(R.id.series_recommend_tag_icon);
        // Text colour and centred gravity are fixed here in code for every tile.
        titleView.setTextColor(Color.parseColor("#eeeeee"));
        titleView.setGravity(Gravity.CENTER);
    }

    public final void initLayoutParams() {
        ScreenScaler.setLayoutSize(titleView, 306, 130);
        ScreenScaler.setLayoutSize(coverImage, 306, 130);
        ScreenScaler.setLayoutMargins(tagIcon, 60, 30, 22, 22);
        titleView.setPadding(ScaleFacade.scaleWidth(30), 0, ScaleFacade.scaleWidth(30), 0);
    }

    @Override
    public void setDataThen() {
        // With no data, the tile keeps whatever title and tag it showed before.
        if (null == data) return;
        // The text size is reapplied on every bind, at 30 design units.
        ScreenScaler.setScaledTextSize(titleView, 30);
        if ("1".equals(data.tagtype)) {
            BackgroundUtil.setBackgroundRes((View) tagIcon, R.drawable.ic_vip_flag);
            tagIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the tag but keeps its space in the layout.
            tagIcon.setVisibility(View.INVISIBLE);
        }
        String title = data.title;
        titleView.setText(title);
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setOnSeriesRecommendItemViewListener(SeriesRecommendItemViewListener listener) {
        this.listener = listener;
    }

    public interface SeriesRecommendItemViewListener {
        void onRecommendFocusChanged(boolean gainFocus, int itemPosition);
    }

}
