/*
 * Card for one recommended series. initView inflates the layout and sizes the cover, frame and
 * title through ScreenScaler, and setDataThen fills in the title and loads the cover from the
 * bound bean. Focus enter and leave zoom the card, swap the cover frame background and turn
 * horizontal scrolling on or off, so the title only scrolls while focused. Focus changes and
 * release go to an optional listener, which receives the bound bean on focus changes but no data
 * on click.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

public class SeriesItemView extends LeanbackRelativeLayout<SeriesVideoListBean.RecomSeriesBean> {
    public SeriesItemViewListener listener;
    public RelativeLayout coverLayout;
    public ImageView coverImage;
    public MarqueeTextView titleView;

    public SeriesItemView(Context context) {
        super(context);
        initView();

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);

    }

    /**
     * Overridden hooks from LeanbackRelativeLayout that this card leaves empty, through onRestore.
     */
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

    @Override
    public void onFocusChanged(boolean gainFocus) {
        if (null != listener) {
            // Passes the currently bound bean together with whether focus was gained or lost.
            listener.onItemFocusChanged(gainFocus, data);
        }
    }

    @Override
    public void onRelease() {
        // Release acts as the click, but carries no item data, so the listener has to track the
        // item itself, for example from the focus callback.
        if (null != listener) {
            listener.onItemClick();
        }
    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setBackgroundRes(coverLayout, R.drawable.ic_item_bg_shortvideo_series);

        // Turning horizontal scrolling on only while focused keeps the marquee still on unfocused
        // cards.
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        // Leaving focus restores the normal frame drawable rather than clearing the background.
        BackgroundUtil.setBackgroundRes(coverLayout, R.drawable.ic_item_bg_shortvideo_series_normal);
        titleView.setHorizontallyScrolling(false);
    }

    public final void initView() {
        inflateLayout(R.layout.layout_series_item_view);
        coverLayout = findViewById(R.id.series_item_cover_layout);
        // Sizes are design units scaled by ScreenScaler: a 634x380 data area holds the 576x344
        // cover frame, and inside that frame sit the 530-wide title and cover.
        ScreenScaler.setLayoutSize(findViewById(R.id.series_item_data_layout), 634, 380);
        ScreenScaler.setLayoutSize(coverLayout, 576, 344);
        titleView = findViewById(R.id.series_item_title_view);
        ScreenScaler.setScaledLayout(titleView, 530, 56, 2, 0, 0, 22);
        ScreenScaler.setScaledTextSize(titleView, 33);
        // 20 scaled units of padding on each side keep the scrolling text away from the title
        // edges.
        titleView.setPadding(ScreenScaler.scaleWidth(20), 0, ScreenScaler.scaleWidth(20), 0);
        coverImage = findViewById(R.id.series_item_cover_image);
        ScreenScaler.setScaledLayout(coverImage, 530, 298, 2, 22, 0, 0);
    }

    @Override
    public void setDataThen() {
        titleView.setText(data.getTitle());
        ImageLoader.loadImage(data.getPic(), coverImage);
    }

    public void setOnSeriesItemViewListener(SeriesItemViewListener listener) {
        this.listener = listener;
    }

    public interface SeriesItemViewListener {
        void onItemClick();

        void onItemFocusChanged(boolean gainFocus, SeriesVideoListBean.RecomSeriesBean data);
    }
}
