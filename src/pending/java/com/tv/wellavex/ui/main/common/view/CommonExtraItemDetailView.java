/*
 * Renders one recommendation card in a TV row, in one of two styles chosen at construction: a wide
 * horizontal card or a tall movie/TV poster card. Each style inflates its own layout and sizes its
 * poster and info areas. bindData fills titles, the poster or GIF image and a type badge from the
 * bound item, and sizes the info strip by whether a short name is present. Gaining focus scales
 * the card up, starts marquees, slides the titles in and shows the info strip and focus
 * background; losing focus reverses this. A click reports statistics and opens a detail, album or
 * series screen depending on the item type.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.customView.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.customView.leanback.common.LeanbackRelativeLayout$FOCUSTYPE;
import com.tv.wellavex.ui.album.AlbumActivity;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData$CommonRowBean$CommonExtraItemBean;
import com.tv.wellavex.ui.series.SeriesActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoadHelper;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.view.MarqueeTextView;

public final class CommonExtraItemDetailView extends LeanbackRelativeLayout<MainPageCommonExtraData$CommonRowBean$CommonExtraItemBean> {

    /**
     * fromPage and position are only stored here and passed on to the detail screen when the card
     * is clicked.
     */
    private String fromPage;
    private int position;
    /**
     * Set once in the constructor; every switch in this class branches on it.
     */
    private CommonExtraItemDetailView$RecommendType recommendType = null;

    MarqueeTextView shortNameView;
    private TextView subTitleView;

    MarqueeTextView titleView;

    /**
     * descView and descLine are found only in the vertical layout; in horizontal mode they stay
     * null and the null checks below skip them.
     */
    private TextView descView;;

    private View descLine;
    private RelativeLayout infoLayout;

    private ImageView typeBadgeView;

    private ImageView posterView;
    private ImageView gifView;

    private ImageView focusBackground;

    /**
     * recommendType must not be null, because switching on a null enum throws
     * NullPointerException. Views looked up after the switch use ids that both layouts share.
     */
    public CommonExtraItemDetailView(Context context, CommonExtraItemDetailView$RecommendType recommendType) {
        super(context);

        this.recommendType = recommendType;
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                addChildLayout(R.layout.item_common_extra_item_detail);
                RelativeLayout posterLayout = (RelativeLayout) findViewById(R.id.main_common_extra_item_detail_poster_layout);
                com.alibaba.fastjson.b.a.a(posterLayout);

                infoLayout = (RelativeLayout) findViewById(R.id.main_common_extra_item_info_layout);
                // The info strip starts at 420 by 60, the height for a card with no short name;
                // bindData raises it to 102 when a short name is present.
                app.autosize.ScaleFacade.scaleWidth(infoLayout, 420, 60, 0, 0, 0, 28);

                app.autosize.ScaleFacade.scaleWidth(posterLayout, 456, 338);

                gifView = (ImageView) findViewById(R.id.main_common_extra_item_gif_image);
                com.alibaba.fastjson.b.a.a((View) gifView, R.drawable.common_extra_item_horizontal_background);
                break;

            case VERTICAL_MOVIE_TV:
                addChildLayout(R.layout.item_common_extra_item_detail_vertical_movie);

                RelativeLayout posterLayout2 = (RelativeLayout) findViewById(R.id.common_extra_item_detail_vertical_movie_poster_layout);
                com.alibaba.fastjson.b.a.a(posterLayout2);
                app.autosize.ScaleFacade.scaleWidth(posterLayout2, 302, 454);

                descView = (TextView) findViewById(R.id.main_common_extra_item_desc_text);
                descLine = findViewById(R.id.main_common_extra_item_line);

                infoLayout = (RelativeLayout) findViewById(R.id.main_common_extra_item_info_layout);
                // The vertical info strip starts at 266 by 62, the height with no short name;
                // bindData grows it to 98 when a short name is present.
                app.autosize.ScaleFacade.scaleWidth(infoLayout, 266, 62, 0, 0, 0, 28);

                gifView = (ImageView) findViewById(R.id.main_common_extra_item_gif_image);
                com.alibaba.fastjson.b.a.a((View) gifView, R.drawable.common_extra_item_vertical_background);
                break;
        }

        typeBadgeView = (ImageView) findViewById(R.id.main_common_extra_item_type_badge_image);

        subTitleView = (TextView) findViewById(R.id.main_common_extra_item_sub_title_text);
        shortNameView = (MarqueeTextView) findViewById(R.id.main_common_extra_item_short_name_text);
        shortNameView.setOnChildFocusListener(new TitleMarqueeListener(this));

        focusBackground = (ImageView) findViewById(R.id.main_common_extra_item_background_image);
        app.autosize.ScaleFacade.scaleWidth(focusBackground, -1, -1);

        posterView = (ImageView) findViewById(R.id.main_common_extra_item_poster_image);
        com.alibaba.fastjson.b.a.a((View) posterView, 2131558668);

        titleView = (MarqueeTextView) findViewById(R.id.main_common_extra_item_title_text);
        titleView.setOnChildFocusListener(new DescMarqueeListener(this));

        // Focus scale 1.1 matches the factors passed to scaleUp and scaleDown in the focus
        // handlers; keep all three equal when changing any one.
        super.setFocusParams(LeanbackRelativeLayout$FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Stores the card's position, which onItemClick passes to DetailActivity; nothing else here
     * reads it.
     */
    public void handleKeyCode(int position) {
        this.position = position;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public void bindData() {
        if (data != null) {

            MainPageCommonExtraData$CommonRowBean$CommonExtraItemBean bean = data;
            if (bean != null) {
                // The short name starts hidden and is shown again below only when the item has
                // one, so a reused card does not keep the previous item's short name visible.
                shortNameView.setVisibility(View.INVISIBLE);

                // Only in the vertical layout, and only when the item carries view1 data, are the
                // description and its divider hidden on bind.
                if (descView != null && bean.getView1() != null) {
                    descView.setVisibility(View.INVISIBLE);
                    descLine.setVisibility(View.INVISIBLE);
                }

                if (shortNameView != null) {
                    shortNameView.setText(bean.getShort_name());

                    // Worked example: a horizontal item with a short name gets a 420 by 102 info
                    // strip, and one without gets 420 by 60; vertical cards use 98 and 62.
                    switch (recommendType) {
                        case HORIZONTAL_COMMON:
                            if (!TextUtils.isEmpty(data.getShort_name())) {
                                app.autosize.ScaleFacade.scaleWidth(infoLayout, 420, 102, 0, 0, 0, 28);
                                shortNameView.setVisibility(View.VISIBLE);
                            } else {
                                app.autosize.ScaleFacade.scaleWidth(infoLayout, 420, 60, 0, 0, 0, 28);
                                shortNameView.setVisibility(View.INVISIBLE);
                            }
                            // A card rebound while already focused also gets its focus-only state
                            // here, with the info strip shown and the focus background set.
                            if (hasFocus()) {
                                infoLayout.setVisibility(View.VISIBLE);

                                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_focus_background);
                            }
                            break;

                        case VERTICAL_MOVIE_TV:
                            if (!TextUtils.isEmpty(data.getShort_name())) {
                                app.autosize.ScaleFacade.scaleWidth(infoLayout, 266, 98, 0, 0, 0, 28);
                                shortNameView.setVisibility(View.VISIBLE);
                            } else {
                                app.autosize.ScaleFacade.scaleWidth(infoLayout, 266, 62, 0, 0, 0, 28);
                                shortNameView.setVisibility(View.INVISIBLE);
                            }
                            if (hasFocus()) {
                                infoLayout.setVisibility(View.VISIBLE);

                                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_focus_vertical_movie_tv_bg);
                            }
                            break;
                    }
                }

                // is_gif equal to 1 swaps the static poster for the GIF view; any other value
                // removes the GIF view with GONE.
                if (data.getIs_gif() == 1) {
                    posterView.setVisibility(View.INVISIBLE);

                    if (gifView != null) {
                        gifView.setVisibility(View.VISIBLE);
                        com.alibaba.fastjson.b.a.a(bean.getPic(), gifView);
                    }
                } else {
                    if (gifView != null) {
                        gifView.setVisibility(View.GONE);
                    }
                }

                // Both title views get the same title; on focus the subtitle copy fades out while
                // the marquee title slides in.
                titleView.setText(bean.getMovie_title(""));
                if (subTitleView != null) {
                    subTitleView.setText(bean.getMovie_title(""));
                }

                // Repeats the GIF rule for the poster, which is visible whenever is_gif is not 1.
                posterView.setVisibility(data.getIs_gif() == 1 ? View.INVISIBLE : View.VISIBLE);

                // The placeholder matches the card shape: 215x323 for vertical cards and 258x386
                // otherwise.
                int resId = recommendType == CommonExtraItemDetailView$RecommendType.VERTICAL_MOVIE_TV
                        ? R.drawable.default_all_215_323
                        : R.drawable.default_all_258_386;

                ImageLoadHelper.init();
                com.alibaba.fastjson.b.a.a(bean.getPic(), posterView, resId);

                int marker = bean.getType();
                if (typeBadgeView != null) {
                    // The badge is hidden first so a reused card drops any badge from the previous
                    // item. Type 3 gets the special icon and types 4 and 9 the live icon. Type 1
                    // with view1 data gets the VIP icon when vip is 1, or else the vplus icon when
                    // prevue is 1. Example: type 1 with vip 0 and prevue 1 shows vplus; type 5
                    // shows no badge.
                    typeBadgeView.setVisibility(View.INVISIBLE);

                    if (3 == marker) {
                        typeBadgeView.setVisibility(View.VISIBLE);
                        com.alibaba.fastjson.b.a.a(typeBadgeView, R.drawable.common_extra_item_special_icon);
                    } else if (4 == marker || 9 == marker) {
                        typeBadgeView.setVisibility(View.VISIBLE);

                        com.alibaba.fastjson.b.a.a(typeBadgeView, R.drawable.common_extra_item_live_icon);
                    } else if (1 == marker && bean.getView1() != null) {
                        if (1 == bean.getView1().getVip()) {
                            typeBadgeView.setVisibility(View.VISIBLE);
                            com.alibaba.fastjson.b.a.a(typeBadgeView, R.drawable.common_extra_item_vip_icon);
                        } else if (1 == bean.getView1().getPrevue()) {
                            typeBadgeView.setVisibility(View.VISIBLE);
                            com.alibaba.fastjson.b.a.a(typeBadgeView, R.drawable.common_extra_item_vplus_icon);
                        }
                    }
                }
            }
        }
    }

    /**
     * These lifecycle hooks from the base layout are empty; nothing extra happens on bind start or
     * end, recycle, detach or window attach and detach.
     */
    @Override
    public void onBindStart() {
    }

    @Override
    public void onBindEnd() {
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onAttachWindow() {

    }

    @Override
    public void onDetachWindow() {

    }

    @Override
    protected void onFocusGained() {
        // The subtitle fades from fully opaque to transparent over 300 ms while the titles slide
        // in.
        if (subTitleView != null) {
            FocusScaleAnimator.animateAlpha(subTitleView, 1.00f, 0.00f, 300);
        }
        // Only a visible description slides up, from 49 to 0, together with its divider.
        if (descView != null && descView.getVisibility() == View.VISIBLE) {
            FocusScaleAnimator.animateTranslationY(descView, 49, 0, 300);
            FocusScaleAnimator.animateTranslationY(descLine, 49, 0, 300);
        }

        FocusScaleAnimator.scaleUp(this, 1.10f);

        // The title marquee runs only while focused; the short-name marquee is turned on only when
        // the item has a short name.
        if (titleView.getOnChildFocusListener() != null) {
            titleView.getOnChildFocusListener().setMarqueeEnabled(true);
        }

        if (data != null && shortNameView != null && shortNameView.getOnChildFocusListener() != null) {
            if (!TextUtils.isEmpty(data.getShort_name()) && titleView.getOnChildFocusListener() != null) {
                shortNameView.getOnChildFocusListener().setMarqueeEnabled(true);
            }
        }

        // Titles slide from the info strip height down to 0: 102 for horizontal cards and 98 for
        // vertical ones, the same heights bindData uses when a short name is present.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                if (infoLayout != null) {
                    FocusScaleAnimator.animateTranslationY(titleView, 102, 0, 300);
                    FocusScaleAnimator.animateTranslationY(shortNameView, 102, 0, 300);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                focusBackground.setVisibility(View.VISIBLE);
                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_focus_background);
                break;

            case VERTICAL_MOVIE_TV:
                if (infoLayout != null) {
                    FocusScaleAnimator.animateTranslationY(titleView, 98, 0, 300);
                    FocusScaleAnimator.animateTranslationY(shortNameView, 98, 0, 300);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                    // The description's last size value is 282 with a short name and 314 without;
                    // onFocusLost resets it to 314.
                    app.autosize.ScaleFacade.scaleHeight(descView, -2, 40, 18, 282);
                } else {
                    app.autosize.ScaleFacade.scaleHeight(descView, -2, 40, 18, 314);
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_focus_vertical_movie_tv_bg);
                break;
        }
    }

    @Override
    protected void onFocusLost() {
        // Uses the same 1.1 factor as onFocusGained so the card returns to its base size.
        FocusScaleAnimator.scaleDown(this, 1.1f);
        if (titleView.getOnChildFocusListener() != null) {
            titleView.getOnChildFocusListener().setMarqueeEnabled(false);
        }
        if (data != null && shortNameView != null && shortNameView.getOnChildFocusListener() != null) {
            if (!TextUtils.isEmpty(data.getShort_name()) && titleView.getOnChildFocusListener() != null) {
                shortNameView.getOnChildFocusListener().setMarqueeEnabled(false);
            }
        }

        // Hides the info strip and restores the unfocused background for each style; vertical
        // cards also reset the description's last size value to 314.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                infoLayout.setVisibility(View.INVISIBLE);
                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_default_background);
                break;

            case VERTICAL_MOVIE_TV:
                infoLayout.setVisibility(View.INVISIBLE);

                if (descView != null) {
                    app.autosize.ScaleFacade.scaleHeight(descView, -2, 40, 18, 314);
                }
                com.alibaba.fastjson.b.a.a(focusBackground, R.drawable.common_extra_item_defalut_vertical_movie_tv_bg);
                break;
        }
    }

    /**
     * The hasFocus argument is not read. With data bound, every click first reports param1 and
     * posts statistics for the item's id, then routes by type. Types 1 and 5 open the detail
     * screen for view1's aid as not_vip, with the stored fromPage and position. Type 3 opens an
     * album from view3's ids, and type 8 opens a series from view8's id. Other types, or a missing
     * view object, only report.
     */
    @Override
    public void onItemClick(boolean hasFocus) {
        if (data != null) {
            MainPageCommonExtraData$CommonRowBean$CommonExtraItemBean bean = data;

            ClickEventReporter.init();
            ClickEventReporter.report(bean.getParam1());

            final ApiCallback<Object> callback = new ApiCallback<>();
            ApiClient2.postStatistics(bean.getIxId(), "common_item_statistics", callback);

            int marker = data.getType();
            if (1 == marker || 5 == marker) {
                if (data.getView1() != null) {
                    // The context is cast to Activity, so the card must sit inside an Activity;
                    // any other context throws ClassCastException here.
                    DetailActivity.startFromActivityWithPayType(
                            (Activity) getContext(),
                            data.getView1().getAid(),
                            fromPage,
                            position,
                            "not_vip");
                }
            } else if (3 == marker) {
                if (data.getView3() != null) {
                    AlbumActivity.start(getContext(), data.getView3().topicId, data.getView3().topId);
                }
            } else if (8 == marker) {
                if (data.getView8() != null) {
                    SeriesActivity.start2(getContext(), data.getView8().getId(), "0");
                }
            }
        }
    }
}
