/*
 * Row for one episode in a series list, with a cover, title, episode count and an animated icon on
 * the entry that is playing. initChildViews looks up and sizes the children once. On every bind,
 * setDataThen resizes the title, shows and starts the playing animation, fills in the text, and
 * loads or clears the cover. Focus enter and leave zoom the row and swap the background of
 * bgImage. Focus changes are reported with the position given through setItemPosition.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

public class SeriesVideoItemView extends LeanbackRelativeLayout<ShortVideoTopItemEntity> {
    public SeriesVideoItemViewListener listener;
    public TextView titleView, episodeCountView;
    public ImageView coverImage, playingIcon, bgImage;
    /**
     * The position is supplied by the binder rather than read from data, so it must be set again
     * whenever the row is rebound.
     */
    public int itemPosition;

    public SeriesVideoItemView(Context context) {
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
            listener.onVideoFocusChanged(gainFocus, itemPosition);
        }
    }


    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.setBackgroundRes(bgImage, R.drawable.ic_item_bg_shortvideo_series_oval);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        BackgroundUtil.setBackgroundRes(bgImage, -1);
    }

    public final void initView() {
        inflateLayout(R.layout.layout_series_video_item_view);
        initChildViews();

        // Passes 1.0 where the other series tiles pass 1.1.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);

    }

    public final void initChildViews() {
        RelativeLayout dataLayout = findViewById(R.id.series_video_root_layout);
        // The root is fixed at 854x258; its last layout value is -50 when ResourceUtil's cached
        // flag is set, otherwise 0.
        ScreenScaler.setScaledLayout(dataLayout, 854, 258, 0, 0, 0, ResourceUtil.getCachedFlag() ? -50 : 0);
        coverImage = findViewById(R.id.series_video_cover_image);
        ScreenScaler.setScaledLayout(coverImage, 256, 144, 0, 0, 84, 0);
        playingIcon = findViewById(R.id.series_video_playing_icon);
        ScreenScaler.setScaledLayout(playingIcon, 27, 24, 0, 12, 20, 0);
        titleView = findViewById(R.id.series_video_title_view);
        ScreenScaler.setScaledLayout(titleView, 363, -2, 0, 0, 20, 0);
        ScreenScaler.setScaledTextSize(titleView, 34);
        episodeCountView = findViewById(R.id.series_video_total_count_view);
        ScreenScaler.setLayoutMargins(episodeCountView, -2, -2, 90, 0);
        ScreenScaler.setScaledTextSize(episodeCountView, 26);
        bgImage = findViewById(R.id.series_video_item_bg);
        // The focus background image is 776x234, inside the 854x258 root.
        ScreenScaler.setLayoutSize(bgImage, 776, 234);
    }

    @Override
    public void setDataThen() {
        if (null == data) return;
        // The title is narrower while the item is playing: 410 - 363 = 47 units, which equals the
        // icon's width of 27 plus the 20 in its layout call.
        ScreenScaler.setScaledLayout(titleView, data.isPlaying() ? 363 : 410, -2, 0, 0, 20, 0);
        playingIcon.setVisibility(data.isPlaying() ? View.VISIBLE : View.GONE);
        // The layout must give the icon an AnimationDrawable background, or this cast throws; the
        // animation is started only when this entry is playing.
        if (data.isPlaying())
            ((AnimationDrawable) playingIcon.getBackground()).start();
        titleView.setText(data.getTitle());
        // The count is formatted from a string resource, with allnum as its argument.
        episodeCountView.setText(getContext().getResources().getString(R.string.series_detail_episode_count,
                data.getAllnum()));
        // An empty pic clears the cover, so a reused row does not keep the previous item's image.
        if (!TextUtils.isEmpty(data.getPic())){
            ImageLoader.loadImageCropped(data.getPic(), coverImage);
        } else {
            coverImage.setImageDrawable(null);
        }
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setOnSeriesVideoItemViewListener(SeriesVideoItemViewListener listener) {
        this.listener = listener;
    }

    public interface SeriesVideoItemViewListener {
        void onVideoFocusChanged(boolean gainFocus, int itemPosition);
    }

}
