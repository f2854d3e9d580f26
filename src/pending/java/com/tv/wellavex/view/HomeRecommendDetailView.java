/*
 * Shows one focusable recommendation tile on a TV home screen. The bound item holds a list of
 * entries (cengjVal), and the tile shows the entry at cengjIndex, or the first entry when that
 * index is out of range. The constructor picks one of three layouts from RecommendType. The focus
 * callbacks scale the tile, run marquees, and swap the focus frame and background drawables. The
 * OK key routes to a screen or app chosen by the entry's type. After a launch, selectNextEpisode
 * can move the tile to the following entry, but only when the caller's row tag and position match
 * those given earlier through setRowTag and handleKeyCode.
 */
package com.tv.wellavex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.DefaultApiCallback;
import com.tv.wellavex.api.ViewLogApi;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.CommonCengjValEntity;
import com.tv.wellavex.bean.HomeRecommendData;
import com.tv.wellavex.dialog.ActionDialog;
import com.tv.wellavex.leanback.common.LeanbackAnimator;
import com.tv.wellavex.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.series.SeriesActivity;
import com.tv.wellavex.ui.shopping.ShoppingActivity;
import com.tv.wellavex.ui.shortvideodetail.ShortVideoDetailActivity;
import com.tv.wellavex.ui.video.VideoActivity;
import com.tv.wellavex.utils.ActivityRouter;
import com.tv.wellavex.utils.FocusStateManager;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Item type is HomeRecommendData.RowsEntity.ItemsEntity, reached through the inherited data field.
 * Many members here assume data and its cengjVal list are non-null, so only hasCengjData-guarded
 * paths are safe before binding.
 */
public class HomeRecommendDetailView extends LeanbackRelativeLayout<HomeRecommendData.RowsEntity.ItemsEntity> {
    /**
     * Fixed by the constructor, and decides which layout and which focus drawables every later
     * switch uses.
     */
    private RecommendType recommendType = null;
    private RelativeLayout containerLayout;
    /**
     * Index of the shown entry. It is copied from data.getCengji() on bind and raised by
     * selectNextEpisode. Reads go through currentIndex(), which falls back to 0 when this is past
     * the end of the list.
     */
    private int cengjIndex = 0;
    /**
     * Set through handleKeyCode. It stays -1 until then, and callers pass it to launched screens;
     * only a value of 0 or more triggers the immediate advance after some launches.
     */
    private int position = -1;
    /**
     * While this stays empty, selectNextEpisode never matches, so the tile never advances.
     */
    private String rowTag = "";
    private RelativeLayout focusFrame;
    /**
     * Found only in the HOME_TOP_COMMON layout and null for the other types, so every use is
     * null-checked.
     */
    private ImageView rightPicView; // 海报右侧图片
    ImageView leftPicView; // 海报本体
    private ImageView focusBackground; //焦点背景
    private TextView movieTitleView;//标题
    MarqueeTextView titleView; //电影名称
    MarqueeTextView shortNameView; //电影推荐语 focus状态显示
    private ImageView gifImageView;  //动态海报view
    private RelativeLayout extraLayout;
    private ImageView tagImageView;  //标签
    /**
     * updateTextView and updateSpacer are found only in the VERTICAL_MOVIE_TV layout and are null
     * elsewhere.
     */
    private TextView updateTextView;//更新
    private View updateSpacer;
    /**
     * 782 for a double poster and 306 for a single one, set only for HOME_TOP_COMMON. It stays 0
     * for the other types, which makes updateLayoutSizes do nothing.
     */
    private int layoutWidth = 0;  //layout 宽
    /**
     * Reassigned on each OK press from the current entry; if the list is empty, the entity from an
     * earlier press is reused.
     */
    private CommonCengjValEntity currentEntity = null; //当前焦点条目bean
    /**
     * The view handed in as previous; requestTopFocus sends focus back to it.
     */
    private View focusTarget;
    private android.support.v7.app.k dialog;

    //layout类型
    public static enum RecommendType {
        HOME_TOP_COMMON("home_top_common"),
        HORIZONTAL_COMMON("horizontal_common"),
        VERTICAL_MOVIE_TV("vertical_movie_tv"),
        HOME_SHORT_RE("home_short_re");

        private RecommendType(String string) {
            type = string;
        }

        public String type;

    }

    /**
     * isDoubleVideo matters only for HOME_TOP_COMMON, where it picks the starting width.
     * bindEntity may later switch that width per entry.
     */
    public HomeRecommendDetailView(Context context, final RecommendType layoutType, View previous, boolean isDoubleVideo) {
        super(context);
        recommendType = layoutType;
        focusTarget = previous;

        switch (recommendType) {
            case HOME_TOP_COMMON:
                inflateContent(R.layout.home_item_layout);
                android.support.a.a.UiHelper.a(getChildAt(0));
                rightPicView = (ImageView) findViewById(R.id.home_item_right_poster);
                focusFrame = (RelativeLayout) findViewById(R.id.item_gradient_frame);
                // Double tiles get 782 and single tiles 306. The focus frame below receives
                // layoutWidth - 42, which is 740 or 264.
                if (isDoubleVideo) {
                    layoutWidth = 782;
                } else {
                    layoutWidth = 306;
                }
                android.support.v4.app.LayoutScaler.a(focusFrame, layoutWidth - 36 - 6, 59, 0, 0, 0, 31);
                containerLayout = (RelativeLayout) findViewById(R.id.home_item_container_layout);
                extraLayout = (RelativeLayout) findViewById(R.id.home_item_extra_layout);
                break;

            case VERTICAL_MOVIE_TV:
                inflateContent(R.layout.vertical_movie_layout);
                android.support.a.a.UiHelper.a(getChildAt(0));
                focusFrame = (RelativeLayout) findViewById(R.id.item_gradient_frame);
                android.support.v4.app.LayoutScaler.a(focusFrame, 266, 62, 0, 0, 0, 28);
                android.support.v4.app.LayoutScaler.a((RelativeLayout) findViewById(R.id.vertical_movie_container_layout), 302, 454);
                updateTextView = (TextView) findViewById(R.id.movie_update_textview);
                updateSpacer = findViewById(R.id.movie_update_textview_spacer);
                tagImageView = (ImageView) findViewById(R.id.tag_image_view);
                break;

            // Both types share vertical_layout and get the same sizes and focus drawables
            // throughout this class.
            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                inflateContent(R.layout.vertical_layout);
                android.support.a.a.UiHelper.a(getChildAt(0));
                android.support.v4.app.LayoutScaler.a((RelativeLayout) findViewById(R.id.vertical_container_layout), 456, 338);
                focusFrame = (RelativeLayout) findViewById(R.id.item_gradient_frame);
                android.support.v4.app.LayoutScaler.a(focusFrame, 420, 60, 0, 0, 0, 28);
                tagImageView = (ImageView) findViewById(R.id.tag_image_view);
                break;
        }

        // These lookups run for every type, so each of the three layouts must contain these ids.
        // shortNameView and titleView are dereferenced at once and would throw if either were
        // missing.
        movieTitleView = (TextView) findViewById(R.id.title_textview);
        shortNameView = (MarqueeTextView) findViewById(R.id.short_name_textview);
        shortNameView.setMarqueeListener(new MarqueeFocusListener(this));
        focusBackground = (ImageView) findViewById(R.id.item_home_focus_background);
        android.support.v4.app.LayoutScaler.a(focusBackground, -1, -1);
        leftPicView = (ImageView) findViewById(R.id.home_item_left_poster);
        titleView = (MarqueeTextView) findViewById(R.id.home_item_title);
        titleView.setMarqueeListener(new MarqueeTextListener(this));
        gifImageView = (ImageView) findViewById(R.id.home_item_gif_poster);
        // Does real work only for HOME_TOP_COMMON, because the other types leave layoutWidth at 0.
        updateLayoutSizes();

        // The 1.1F factor matches the scaleUp and scaleDown factor used in onFocusEntered and
        // onFocusLeft.
        super.setFocusMode(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1F, null, true);

    }

    /**
     * Must be set before selectNextEpisode can match this tile.
     */
    public final void setRowTag(String rowTag) {
        this.rowTag = rowTag;
    }

    /**
     * Despite its name, this only stores the argument as position, the second key
     * selectNextEpisode compares against.
     */
    public final void handleKeyCode(int keyCode) {
        this.position = keyCode;
    }

    /**
     * Called from the constructor and again whenever bindEntity changes the width. The drawables
     * are set only for 782 and 306; any other non-zero width would skip them but still resize the
     * views.
     */
    private void updateLayoutSizes() {
        if (layoutWidth == 0) {
            return;
        }

        if (layoutWidth == 782) {
            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_focus_movie));
            android.support.a.a.UiHelper.a((View) leftPicView, R.drawable.home_default_double_poster);
            android.support.a.a.UiHelper.a((View) gifImageView, R.drawable.home_default_double_poster);
        } else if (layoutWidth == 306) {
            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_single_focus_movie));
            android.support.a.a.UiHelper.a((View) leftPicView, R.drawable.home_default_tv_one_poster);
            android.support.a.a.UiHelper.a((View) gifImageView, R.drawable.home_default_tv_one_poster);
        }

        // Every child receives layoutWidth - 36, which is 270 for a 306 tile and 746 for a 782
        // tile. The container receives the full width with 502.
        android.support.v4.app.LayoutScaler.b(shortNameView, layoutWidth - 36, 46, 0, -10);
        android.support.v4.app.LayoutScaler.a(focusBackground, layoutWidth, 462, 0, 20, 0, -20);
        android.support.v4.app.LayoutScaler.a(containerLayout, layoutWidth, 502);
        android.support.v4.app.LayoutScaler.b(rightPicView, layoutWidth - 36, 358, 18, 34);
        android.support.v4.app.LayoutScaler.b(leftPicView, layoutWidth - 36, 358, 18, 34);
        android.support.v4.app.LayoutScaler.b(gifImageView, layoutWidth - 36, 358, 18, 34);
        android.support.v4.app.LayoutScaler.b(titleView, layoutWidth - 36, 62, 0, 0);
        // Only the HOME_TOP_COMMON layout is looked up for this view, so it is null for the other
        // types.
        if (extraLayout != null) {
            android.support.v4.app.LayoutScaler.b(extraLayout, layoutWidth - 36, 62, 0, 0);
        }
    }

    @Override
    public final void onDataBound() {
        if (hasCengjData()) {
            cengjIndex = data.getCengji();
            bindEntity(data.getCengjVal().get(currentIndex()));
        }

    }

    @Override
    public final void onRecycle() {

    }

    @Override
    protected final void onFocusEntered() {
        if (movieTitleView != null) {
            // Fades the plain title out over 300 ms, because the marquee title and focus frame
            // take its place while the tile has focus.
            LeanbackAnimator.animateAlpha(movieTitleView, 1.0f, 0.0f, 300);
        }
        if (updateTextView != null && updateTextView.getVisibility() == View.VISIBLE) {
            // Slides the update text and its spacer up from a 49 offset to 0, in step with the
            // focus frame.
            LeanbackAnimator.animateTranslationY(updateTextView, 49, 0, 300);
            LeanbackAnimator.animateTranslationY(updateSpacer, 49, 0, 300);
        }

        LeanbackAnimator.scaleUp(this, 1.1F);
        if (rightPicView != null) {
            // The right-poster offsets are 33 for double tiles and 12 otherwise; onFocusLeft uses
            // the same pairs so both directions stay symmetric.
            if (layoutWidth == 782) {
                LeanbackAnimator.scaleUpWithOffset(rightPicView, 1.09f, 33, -16);
            } else {
                LeanbackAnimator.scaleUpWithOffset(rightPicView, 1.09f, 12, -16);
            }
        }

        if (titleView.getMarquee() != null) {
            titleView.getMarquee().setRunning(true);
        }

        // Runs the short-name marquee only when the current entry has a non-empty short name.
        if (data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex() &&
                shortNameView != null && shortNameView.getMarquee() != null &&
                !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
            if (titleView.getMarquee() != null) {
                shortNameView.getMarquee().setRunning(true);
            }
        }

        // Each type slides the title and short name in from below, then shows the focus frame. The
        // short name appears only when the current entry has one.
        switch (recommendType) {
            case HOME_TOP_COMMON:
                if (focusFrame != null) {
                    LeanbackAnimator.animateTranslationY(titleView, 98, 0, 300);
                    LeanbackAnimator.animateTranslationY(shortNameView, 98, 0, 300);
                    focusFrame.setVisibility(View.VISIBLE);
                }

                if (data != null && hasCengjData() &&
                        !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    shortNameView.setVisibility(View.INVISIBLE);
                }

                // Widths 782 and 0 both fall into the else branch and get the double-width focused
                // drawable.
                if (layoutWidth == 306) {
                    focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_single_focus_focused_movie));
                } else {
                    focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_focus_focused_movie));
                }

                break;

            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                if (focusFrame != null) {
                    LeanbackAnimator.animateTranslationY(titleView, 102, 0, 300);
                    LeanbackAnimator.animateTranslationY(shortNameView, 102, 0, 300);
                    focusFrame.setVisibility(View.VISIBLE);
                }
                if (data != null && hasCengjData() &&
                        !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.horizontal_focused_movie));
                break;

            case VERTICAL_MOVIE_TV:
                if (focusFrame != null) {
                    LeanbackAnimator.animateTranslationY(titleView, 98, 0, 300);
                    LeanbackAnimator.animateTranslationY(shortNameView, 98, 0, 300);
                    focusFrame.setVisibility(View.VISIBLE);
                }
                if (data != null && hasCengjData() &&
                        !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                    // The third position value is 282 when a short name is shown and 314 when it
                    // is not. bindEntity and onFocusLeft put it back to 314.
                    android.support.v4.app.LayoutScaler.b(updateTextView, -2, 40, 18, 282);
                } else {
                    android.support.v4.app.LayoutScaler.b(updateTextView, -2, 40, 18, 314);
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.vertical_focused_movie));
                break;

        }

    }

    @Override
    protected final void onFocusLeft() {
        // Undoes onFocusEntered. focusFrame is used without a null check because every constructor
        // branch assigns it.
        LeanbackAnimator.scaleDown(this, 1.1F);
        if (rightPicView != null) {
            if (layoutWidth == 782) {
                LeanbackAnimator.scaleDownWithOffset(rightPicView, 1.09f, 33, -16);
            } else {
                LeanbackAnimator.scaleDownWithOffset(rightPicView, 1.09f, 12, -16);
            }
        }

        if (titleView.getMarquee() != null) {
            titleView.getMarquee().setRunning(false);
        }


        if (data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex() && shortNameView != null && shortNameView.getMarquee() != null &&
                !TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
            if (titleView.getMarquee() != null) {
                shortNameView.getMarquee().setRunning(false);
            }
        }

        switch (recommendType) {
            case HOME_TOP_COMMON:
                focusFrame.setVisibility(View.INVISIBLE);
                if (layoutWidth == 306) {
                    focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_single_focus_movie));
                } else {
                    focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_focus_movie));
                }
                break;

            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                focusFrame.setVisibility(View.INVISIBLE);
                focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.horizontal_home_focused));
                break;

            case VERTICAL_MOVIE_TV:
                focusFrame.setVisibility(View.INVISIBLE);
                if (updateTextView != null) {
                    android.support.v4.app.LayoutScaler.b(updateTextView, -2, 40, 18, 314);
                }
                focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.vertical_movie_focus));
                break;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (FocusStateManager.getInstance().isPending() && FocusStateManager.getInstance().getPosition() >= 0 && !TextUtils.isEmpty(FocusStateManager.getInstance().getRowTag())) {
                selectNextEpisode(FocusStateManager.getInstance().getRowTag(), FocusStateManager.getInstance().getPosition());
            }
        }
    }

    @Override
    public final void requestTopFocus() {
        if (RecommendType.HOME_TOP_COMMON == recommendType) {
            if(focusTarget != null) {
                focusTarget.requestFocus();
            }
        }
    }

    @Override
    public final void onLongPress() {

    }

    /**
     * Callers pass the entry at currentIndex(), and the body also reads that same entry from data
     * directly, so the two must agree.
     */
    private void bindEntity(final CommonCengjValEntity entity) {
        if (entity == null) {
            return;
        }

        // Only HOME_TOP_COMMON has containerLayout. For entries after the first, pic_type 0 gives
        // a 782 width and any other value gives 306. The first entry keeps the width chosen from
        // isDoubleVideo.
        if (containerLayout != null && currentIndex() != 0) {
            if (data.getCengjVal().get(currentIndex()).getPic_type() == 0) {
                layoutWidth = 782;
            } else {
                layoutWidth = 306;
            }
            // This resets the focus background to the unfocused drawable, which is why the focused
            // branches below set it again when hasFocus().
            updateLayoutSizes();
        }

        // Hidden first; the type switch below shows it again only when the entry has a short name.
        shortNameView.setVisibility(View.INVISIBLE);

        // Only VERTICAL_MOVIE_TV tiles have the update label, and only entries with view1 can fill
        // it.
        if (updateTextView != null && entity.view1 != null) {
            if (!TextUtils.isEmpty(entity.view1.getEpupdnm())) {
                updateTextView.setVisibility(View.VISIBLE);
                updateSpacer.setVisibility(View.VISIBLE);
                android.support.v4.app.LayoutScaler.b(updateTextView, -2, 40, 18, 314);
                String updateText = entity.view1.getEpupdnm();
                TextView textView = updateTextView;
                if (!TextUtils.isEmpty(updateText) && textView != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(updateText);
                    // Colors each digit and each '-' separately with #ffae00. For "Ep 3-5",
                    // indices 3, 4 and 5 get a span of length 1, and the letters stay uncolored.
                    if (!TextUtils.isEmpty(updateText)) {
                        // highlight every digit and dash of the update text
                        List<Integer> highlightIndexes = new ArrayList<>();
                        for (int index = 0; index < updateText.length(); index++) {
                            if (Character.isDigit(updateText.charAt(index))
                                    || "-".equals(String.valueOf(updateText.charAt(index)))) {
                                highlightIndexes.add(index);
                            }
                        }
                        for (int index = 0; index < highlightIndexes.size(); index++) {
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                            int start = highlightIndexes.get(index);
                            builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        textView.setText(builder);
                    }
                }
            } else {
                updateTextView.setVisibility(View.INVISIBLE);
                updateSpacer.setVisibility(View.INVISIBLE);
            }
        }

        // The focus frame gets a taller second value when a short name is present: 95 against 59
        // for top tiles, 102 against 60 for horizontal tiles, and 98 against 62 for vertical
        // tiles.
        if (shortNameView != null) {
            shortNameView.setText(entity.getShort_name());
            switch (recommendType) {
                case HOME_TOP_COMMON:
                    if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                        android.support.v4.app.LayoutScaler.a(focusFrame, layoutWidth - 36 - 6, 95, 0, 0, 0, 51);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        android.support.v4.app.LayoutScaler.a(focusFrame, layoutWidth - 36 - 6, 59, 0, 0, 0, 51);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    // A rebind can happen while the tile has focus, for example through
                    // selectNextEpisode. This puts the focused frame and background back without
                    // waiting for another focus change.
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        if (layoutWidth == 306) {
                            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_single_focus_focused_movie));
                        } else {
                            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_focus_focused_movie));
                        }
                    }
                    break;

                case HORIZONTAL_COMMON:
                case HOME_SHORT_RE:
                    if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                        android.support.v4.app.LayoutScaler.a(focusFrame, 420, 102, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        android.support.v4.app.LayoutScaler.a(focusFrame, 420, 60, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.horizontal_focused_movie));
                    }
                    break;

                case VERTICAL_MOVIE_TV:
                    if (!TextUtils.isEmpty(data.getCengjVal().get(currentIndex()).getShort_name())) {
                        android.support.v4.app.LayoutScaler.a(focusFrame, 266, 98, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        android.support.v4.app.LayoutScaler.a(focusFrame, 266, 62, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.vertical_focused_movie));
                    }
                    break;
            }

        } else if (shortNameView != null && TextUtils.isEmpty(entity.getShort_name())) {
            shortNameView.setVisibility(View.INVISIBLE);
            switch (recommendType) {
                case HOME_TOP_COMMON:
                    android.support.v4.app.LayoutScaler.a(focusFrame, layoutWidth - 36 - 6, 59, 0, 0, 0, 51);
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        if (layoutWidth == 306) {
                            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_single_focus_focused_movie));
                        } else {
                            focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.home_focus_focused_movie));
                        }
                    }
                    break;

                case HORIZONTAL_COMMON:
                case HOME_SHORT_RE:
                    android.support.v4.app.LayoutScaler.a(focusFrame, 420, 60, 0, 0, 0, 28);
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.horizontal_focused_movie));
                    }
                    break;

                case VERTICAL_MOVIE_TV:
                    android.support.v4.app.LayoutScaler.a(focusFrame, 266, 62, 0, 0, 0, 28);
                    if (hasFocus()) {
                        focusFrame.setVisibility(View.VISIBLE);
                        focusBackground.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.vertical_focused_movie));
                    }
                    break;
            }

        }


        // titleView is the marquee title shown on focus; movieTitleView, when present, is the
        // plain title that fades out on focus.
        titleView.setText(entity.getMovie_title());

        if (movieTitleView != null) {
            movieTitleView.setText(entity.getMovie_title());
        }

        // The double check comes first, so an entry flagged both double and gif shows as double.
        // Double uses pic3 on the left and pic2 on the right through ImageLoader.
        if (entity.getIs_double() == 1) {
            //显示两张图片
            if (gifImageView != null) {
                gifImageView.setVisibility(View.INVISIBLE);
            }

            leftPicView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(entity.getPic3(), leftPicView);

            if (rightPicView != null) {
                rightPicView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(entity.getPic2(), rightPicView);
            }

        } else if (entity.getIs_gif() == 1) {
            //动图
            leftPicView.setVisibility(View.INVISIBLE);
            if (rightPicView != null) {
                rightPicView.setVisibility(View.INVISIBLE);
            }

            if (gifImageView != null) {
                gifImageView.setVisibility(View.VISIBLE);
                android.support.a.a.UiHelper.a(entity.getPic(),gifImageView);
            }

        } else {
            //单图
            if (gifImageView != null) {
                gifImageView.setVisibility(View.INVISIBLE);
            }
            leftPicView.setVisibility(View.VISIBLE);

            if (rightPicView != null) {
                rightPicView.setVisibility(View.INVISIBLE);
            }
            // Single-image entries load pic through a Glide request chain that ends in a
            // PosterLoadTarget built on this tile, not through ImageLoader.
            com.bumptech.glide.j.b(TV_application.getInstance()).a(entity.getPic()).f().b().a(new PosterLoadTarget(this));
        }

        // The tag badge is hidden first. Type 3 shows tag_zhuanti, types 4 and 9 show tag_faxian,
        // and type 1 shows tag_vip when vip is 1, else tag_preferences when prevue is 1. Any other
        // case leaves no badge.
        int dataType = entity.getType();
        if (tagImageView != null) {
            tagImageView.setVisibility(View.INVISIBLE);
            if (dataType == 3) {
                tagImageView.setVisibility(View.VISIBLE);
                tagImageView.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.tag_zhuanti));
            } else if (dataType == 4 || dataType == 9) {
                tagImageView.setVisibility(View.VISIBLE);
                tagImageView.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.tag_faxian));
            } else if (dataType == 1 && entity.view1 != null) {
                if (1 == entity.view1.getVip()) {
                    tagImageView.setVisibility(View.VISIBLE);
                    tagImageView.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.tag_vip));
                } else if (1 == entity.view1.getPrevue()) {
                    tagImageView.setVisibility(View.VISIBLE);
                    tagImageView.setImageDrawable(android.support.a.a.UiHelper.f(R.drawable.tag_preferences));
                }
            }
        }
    }

    @Override
    public final void handleOkKey(boolean flag) {
        try {
            if (hasCengjData()) {
                // The click is logged before routing, using the current entry's IxId and this
                // class's simple name.
                ViewLogApi.logClick(data.getCengjVal().get(currentIndex()).getIxId(), getClass().getSimpleName(), new DefaultApiCallback());
            }

            // Copied into finals so the values can be captured by DelayedSwitchTask and passed on
            // unchanged.
            final String tag = rowTag;
            final int positions = position;

            List<CommonCengjValEntity> entities = data.getCengjVal();

            if (entities != null && !entities.isEmpty() && cengjIndex < entities.size()) {
                currentEntity = entities.get(currentIndex());
            }

            if (currentEntity != null) {
                StatisticsAgent.getInstance();
                StatisticsAgent.onEvent(currentEntity.getParam1());//添加统计

                int dataType = currentEntity.getType();
                // Type 1 with ismv "1" hands off to an external app and advances at once when
                // positions is 0 or more. Otherwise it opens DetailActivity, whose cast needs the
                // context to be a NewMainActivity.
                if (1 == dataType && currentEntity.view1 != null) {
                    if ("1".equals(currentEntity.view1.ismv)) {
                        ActivityRouter.launchMvApp(getContext(), "com.yusi.app.mv4tv", currentEntity.view1.getUuid13(),
                                currentEntity.view1.getAid(), currentEntity.view1.getTitle());
                        if (positions >= 0) {
                            selectNextEpisode(tag, positions);
                        }
                    } else {
                        DetailActivity.startFromHome((NewMainActivity) getContext(), currentEntity.view1.getAid(),
                                tag, positions);
                    }
                } else if (3 == dataType && currentEntity.view3 != null) {
                    // Topic
                    ActivityRouter.openTopic(getContext(), currentEntity.view3.topicId, currentEntity.view3.topId,
                            tag, positions);

                } else if ((9 == dataType || 4 == dataType) && currentEntity.view4 != null) {
                    ActivityRouter.openCategory(getContext(), currentEntity.view4, currentEntity.getCatid(),
                            currentEntity.getCatname());

                    // After opening the category, the tile posts a DelayedSwitchTask with the same
                    // position and row tag, to run 1000 ms later.
                    postDelayed(new DelayedSwitchTask(this, positions, tag), 1000L);

                } else if (5 == dataType && currentEntity.view1 != null) {

                    // With a play URL, type 5 plays directly in VideoActivity using an Anthology
                    // holding the URL, title and aid, then advances when positions is 0 or more.
                    // Without one, it falls back to DetailActivity.
                    if (!TextUtils.isEmpty(currentEntity.view1.getPlayUrl())) {
                        StatisticsAgent.getInstance();
                        StatisticsAgent.onEvent("APP_caihong");

                        StatisticsAgent.getInstance();
                        StatisticsAgent.onEvent("APP_waibudiaoyong");

                        Anthology item = new Anthology();
                        item.playUrlHd = currentEntity.view1.getPlayUrl();
                        item.anthologyName = currentEntity.view1.getTitle();
                        item.aid = currentEntity.view1.getAid();

                        VideoActivity.play(getContext(), item);

                        if (positions >= 0) {
                            selectNextEpisode(tag, positions);
                        }
                    } else {
                        DetailActivity.startWithType(getContext(), currentEntity.view1.getAid(),
                                positions, currentEntity.getType());
                    }
                } else if (6 == dataType && currentEntity.view1 != null) {
                    // Shopping
                    Intent intent = new Intent(getContext(), ShoppingActivity.class);
                    intent.putExtra("catid", currentEntity.view1.getCatid());
                    intent.putExtra("isMoble", flag);
                    intent.putExtra("position", positions);
                    intent.putExtra("row", tag);
                    intent.putExtra("channId", currentEntity.view1.getId());
                    intent.putExtra("url", currentEntity.getUrl());
                    getContext().startActivity(intent);
                } else if (7 == dataType && currentEntity.view1 != null) {
                    ActivityRouter.openChannel(getContext(), currentEntity.view1.getId(), positions, tag);
                } else if (8 == dataType && currentEntity.getView8() != null) {
                    ShortVideoDetailActivity.start(getContext(), currentEntity.getView8().getId(),
                            tag, positions);

                    if (dialog != null) {
                    }

                } else if (10 == dataType && currentEntity.getView10() != null) {
                    SeriesActivity.start(getContext(), currentEntity.getView10().getVid(),
                            currentEntity.getView10().getId(), positions);

                    if (dialog != null) {
                    }

                } else {
                    // Every other type, or a listed type whose view object is null, ends up here
                    // and acts only when the entry names an app package.
                    if (currentEntity.getApp() != null) {

                        if (AppInstallChecker.needsInstall(getContext(), currentEntity.getApp().getPackname())) {
                            // The dialog receives this tile, the position and the row tag. Its
                            // window attributes are changed after show(), with 640 and 720 passed
                            // through LayoutScaler and the result centered.
                            ActionDialog dialog = new ActionDialog((Activity) getContext(),
                                    R.style.myDialog, currentEntity);
                            dialog.setCancelable(false);
                            dialog.setRecommendView(this);
                            dialog.setPosition(positions);
                            dialog.setRowTag(tag);
                            dialog.show();

                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.width = android.support.v4.app.LayoutScaler.a(640);
                            attributes.height = android.support.v4.app.LayoutScaler.b(720);
                            attributes.gravity = Gravity.CENTER;
                            dialog.getWindow().setAttributes(attributes);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);


                        } else {
                            if (positions >= 0) {
                                android.support.a.a.UiHelper.a(tag, position);
                            }
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher activity. startActivity then throws, and the catch block
                            // logs it.
                            Intent myIntent = getContext().getPackageManager()
                                    .getLaunchIntentForPackage(currentEntity.getApp().getPackname());
                            getContext().startActivity(myIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(HomeRecommendDetailView.class.getSimpleName(), "key_ok", e);
        }
    }

    /**
     * Because currentIndex() falls back to 0, this is true exactly when data and its list are
     * non-null and the list has at least one entry.
     */
    private boolean hasCengjData() {
        return data != null && data.getCengjVal() != null && data.getCengjVal().size() > currentIndex();
    }

    /**
     * Advances only the tile whose non-empty rowTag equals tag and whose stored position equals
     * position. The new index is written back through data.setCengji, so a later onDataBound keeps
     * it. At the last entry the increment is undone: with 3 entries and index 2, it goes to 3,
     * fails the range check, and returns to 2.
     */
    public final void selectNextEpisode(String tag, int position) {
        if (!TextUtils.isEmpty(rowTag) && rowTag.equals(tag) && this.position == position) {
            cengjIndex += 1;
            List<CommonCengjValEntity> entities = data.getCengjVal();

            if (entities != null && !entities.isEmpty()) {
                int size = entities.size();
                if (cengjIndex <= size - 1 && cengjIndex >= 0) {
                    CommonCengjValEntity cengjValEntity = entities.get(currentIndex());
                    if (cengjValEntity != null) {
                        data.setCengji(currentIndex());
                        if (hasCengjData()) {
                            bindEntity(cengjValEntity);
                        }
                    }
                } else {
                    cengjIndex -= 1;
                }
            }
        }
    }

    @Override
    public final void onSelectCanceled() {

    }

    @Override
    public final void onFocusChangeStart() {

    }

    @Override
    public final void onFocusChangeEnd() {

    }

    /**
     * Requires non-null data and cengjVal. An index of 5 in a 2-entry list gives 0, while index 1
     * in the same list stays 1.
     */
    private int currentIndex() {
        return data.getCengjVal().size() > cengjIndex ? cengjIndex : 0;
    }
}
