/*
 * Builds one tile in a list of recently played short videos and binds a
 * ShortVideoHistoryRecordInfo.ItemsBean to it. The constructor inflates the layout, caches the
 * child views and sizes them from design units through ScreenScaler. setDataThen loads the
 * picture, puts the title into two text views and picks the title alignment from its measured
 * width. Focus callbacks swap the corner icon, show or hide focusContainer and zoom the tile, and
 * onFocusChanged opens SeriesActivity for the bound record.
 */
package com.tv.wellavex.ui.main.mine.playrecord.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;

import app.focus.ViewAnimations;
import app.util.ResourceUtil;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

/**
 * The generic type makes the inherited data field an ItemsBean; setDataThen and onFocusChanged
 * read pic, title, vid and sid from it.
 */
public class ShortVideoRecentPlayItemView extends LeanbackRelativeLayout<ShortVideoHistoryRecordInfo.ItemsBean> {
    /**
     * Held in iv_video_watermark; it switches between the small icon and its focus variant as
     * focus enters and leaves.
     */
    public ImageView focusIcon;
    /**
     * Shown while the tile has focus and set INVISIBLE when focus leaves, so it keeps its layout
     * space.
     */
    public RelativeLayout focusContainer;
    public ImageView picView;
    public TextView titleView;
    /**
     * Gets the same title text as titleView, drawn white on a half-transparent black band.
     */
    public TextView titleOverlay;
    public RelativeLayout bottomContainer;

    /**
     * Views exist and are laid out as soon as construction returns, so fields are never null once
     * the view is built.
     */
    public ShortVideoRecentPlayItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Returns the pixel width of text at a design size scaled by screen height. Returns 0 for
     * empty text, or before findViews has set titleView. The size is set on a copy of titleView's Paint.
     */
    public int measureTextWidth(String text, int size) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (titleView == null) {
            return 0;
        }
        Paint paint = new Paint(titleView.getPaint());
        paint.setTextSize(ScaleFacade.scaleHeight(size));
        return (int) paint.measureText(text);
    }

    /**
     * Empty overrides: the tile takes no action on release, start, cancel, restore, reset or end.
     */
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
    public void onRestore() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onEnd() {
    }

    /**
     * Calls ViewAnimations.noOp on titleView first with its current height and then with 62, which
     * is titleOverlay's design height from layoutViews, each time with 0 and 300.
     */
    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        this.focusIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.mipmap.icon_video_small_focus));
        this.focusContainer.setVisibility(View.VISIBLE);
        ViewAnimations.noOp(this.titleView, this.titleView.getHeight(), 0, 300);
        this.focusContainer.setVisibility(View.VISIBLE);
        ViewAnimations.noOp(this.titleView, 62, 0, 300);
    }

    /**
     * Reverses onFocusEnter's zoom and icon. titleView gets no further call here.
     */
    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        this.focusIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.mipmap.icon_video_small));
        this.focusContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Order matters: findViewById finds nothing before the layout is inflated, and layoutViews
     * reads the fields findViews sets.
     */
    public final void initView() {
        inflateLayout(R.layout.layout_short_video_history_record);
        findViews();
        layoutViews();
        // 获取焦点时放大1.1倍
        super.applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void findViews() {
        focusContainer = (RelativeLayout) findViewById(R.id.fl_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        bottomContainer = (RelativeLayout) findViewById(R.id.ll_bottom);
        picView = (ImageView) findViewById(R.id.iv_video_pic);
        titleOverlay = (TextView) findViewById(R.id.tv_title_overlay);
        focusIcon = (ImageView) findViewById(R.id.iv_video_watermark);

        titleOverlay.setGravity(Gravity.CENTER_VERTICAL);
        titleOverlay.setTextColor(Color.WHITE);
        // Alpha 0x80 gives roughly 50% opacity over the picture.
        titleOverlay.setBackgroundColor(Color.parseColor("#80000000"));
    }

    /**
     * Sizes are design units scaled to the screen. -1 and -2 equal Android's MATCH_PARENT and
     * WRAP_CONTENT values. The widths line up: 24 + 338 + 24 = 386, the bottomContainer width.
     */
    public final void layoutViews() {
        ScreenScaler.setScaledLayout(focusContainer, 338, -2, 24, 0, 24, 30);
        ScreenScaler.setLayoutSize(titleView, 338, -2);
        ScreenScaler.setLayoutSize(bottomContainer, 386, 244);
        ScreenScaler.setLayoutSize(focusIcon, -1, -1);
        // With the cached flag set, titleOverlay is 339 wide with a 12 left margin and no right
        // margin. Otherwise it matches focusContainer at 338 wide with 24 on both sides.
        if (ResourceUtil.getCachedFlag()) {
            ScreenScaler.setScaledLayout(titleOverlay, 339, 62, 12, 0, 0, 30);
        } else {
            ScreenScaler.setScaledLayout(titleOverlay, 338, 62, 24, 0, 24, 30);
        }
        ScreenScaler.setLayoutMargins(picView, 338, 190, 24, 24);
        ScreenScaler.setScaledTextSize(titleOverlay, 30.0f);
        ScreenScaler.setScaledTextSize(titleView, 28.0f);
        titleOverlay.setPadding(ScaleFacade.scaleWidth(15), 0, ScaleFacade.scaleWidth(15), 0);
        // titleView gets 15 padding on all four sides, while titleOverlay only gets it left and
        // right.
        titleView.setPadding(ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(15), ScaleFacade.scaleWidth(15), ScaleFacade.scaleVertical(15));
    }

    @Override
    public void setDataThen() {
        // icon_loadpic_default is the placeholder passed to the loader with the record's picture.
        ImageLoader.loadImage(this.data.getPic(), this.picView, R.mipmap.icon_loadpic_default);
        titleOverlay.setText(this.data.getTitle());
        titleView.setText(this.data.getTitle());

        // Measured at size 28, the title view's text size.
        int textWidth = measureTextWidth(this.data.getTitle(), 28);
        // The icon is reset here only when the cached flag is clear. With the flag set, the icon
        // keeps whatever drawable it already has.
        if (!ResourceUtil.getCachedFlag()) {
            focusIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.mipmap.icon_video_small));
        }
        // 308 is the 338 title width minus 15 padding on each side. Text wider than that area is
        // left-aligned so its start stays visible. For example, a measured 320 against a scaled
        // 308 gives LEFT, and 200 gives CENTER.
        this.titleView.setGravity(textWidth > ScaleFacade.scaleWidth(308) ? Gravity.LEFT : Gravity.CENTER);

    }

    /**
     * The boolean is ignored: every call opens SeriesActivity with the bound record's vid and sid.
     */
    @Override
    public void onFocusChanged(boolean b) {
        SeriesActivity.start(this.getContext(), data.getVid(), data.getSid());
    }
}
