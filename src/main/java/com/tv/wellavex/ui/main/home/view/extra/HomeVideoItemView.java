/*
 * Shows one home content card with a cover, corner tag, title, bottom info and countdown, and
 * handles its focus, keys, click routing and statistics. Construction fixes the layout type and
 * sizes the card before any data is bound. setStatisticsData supplies the row context and focus
 * colours. setData binds an entity and, for home-page items, schedules an exposure report two
 * seconds later. A click sends statistics, opens the item and then notifies the listener. fromType
 * selects between home-page and popup event names and parameters, so it should be set before
 * setData and before any click.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.common.view.MainCommonCountDownView;

import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 视频类型内容元素
 */

public class HomeVideoItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ConstraintLayout contentLayout;
    public ImageView coverImage, tagImage;
    public VideoItemTitleView titleView;
    public HomeBottomView bottomView;
    public MainCommonCountDownView countDownView;

    public HomeItemEntity itemData = null;

    /**
     * fromType values other than 1 and 2 send no click event, schedule no exposure and produce an
     * empty statistics map.
     */
    public int fromType = 1;// 来源 1：主页内容Item 2：弹窗

    /**
     * Holds the pending exposure report so that a rebind or a detach can cancel it before it
     * fires.
     */
    public Runnable delayedStatsTask;

    public HomeVideoItemListener itemListener;

    /**
     * Final and assigned before initView, which switches on it; a null value makes that switch
     * throw a NullPointerException.
     */
    public final RecommendType recommendType;//横向还是纵向

    public String pageId, pageName, rowType;

    public interface HomeVideoItemListener {
        void onItemClick();
    }

    public HomeVideoItemView(@NonNull Context context) {
        super(context);

        // The one-argument constructor always uses the horizontal layout.
        this.recommendType = RecommendType.HORIZONTAL_COMMON;

        initView();
    }

    public HomeVideoItemView(@NonNull Context context, RecommendType recommendType) {
        super(context);

        this.recommendType = recommendType;

        initView();
    }

    @Override
    public void onFocusGained() {
        // Focus scales the card to 108% and shows the focused title; onFocusLost reverses both
        // with the same factor.
        ViewAnimations.zoomIn(this, 1.08f);
        titleView.showFocusTitle();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
        titleView.hideFocusTitle();
    }

    @Override
    public boolean onOkKey() {
        // Exceptions from the click path are logged, and the OK key is always reported as
        // handled.
        try {
            performItemClick();
        } catch (Exception e) {
            Log.e("HomeVideoItemView", "performItemClick failed", e);
        }
        return true;
    }

    @Override
    public boolean onLeftKey() {
        // Edge navigation is delegated to FocusNavUtil, and its result becomes this handler's
        // return value.
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    public void initView() {

        View view = inflateLayout(R.layout.common_content_item_view);
        contentLayout = findViewById(R.id.common_content_item_view_content_layout);
        tagImage = findViewById(R.id.common_content_item_view_corner_tag_iv);
        titleView = findViewById(R.id.common_content_item_view_title);
        coverImage = findViewById(R.id.common_content_item_view_image_view);
        bottomView = findViewById(R.id.common_content_item_view_bottom_view);
        countDownView = findViewById(R.id.common_content_item_view_count_down_view);

        // The inflated tree is scaled first, and the explicit sizes below for the card, its
        // content layout and its cover are set afterwards.
        ScreenScaler.scaleViewTree(view);

        //焦点框适配
        switch (recommendType) {
            // Each outer size is 8 wider and 8 taller than the content layout, for example 422×305
            // around 414×297 for horizontal cards, which leaves room for the focus frame. The
            // cover keeps the content width and is 64 shorter in both layouts (233 vs 297, 366 vs
            // 430).
            case HORIZONTAL_COMMON:
                ScreenScaler.setLayoutSize(this, 388 + 34, 305);
                ScreenScaler.setLayoutSize(contentLayout, 388 + 26, 297);
                ScreenScaler.setLayoutSize(coverImage, 388 + 26, 233);
                break;
            case VERTICAL_MOVIE_TV:
                ScreenScaler.setLayoutSize(this, 238 + 34, 438);
                ScreenScaler.setLayoutSize(contentLayout, 238 + 26, 430);
                ScreenScaler.setLayoutSize(coverImage, 238 + 26, 366);
                break;
        }

        // Passes this view, which implements FocusCallback, to the base class as its focus
        // interface.
        setKsBaseFocusInterface(this);
    }

    public HomeItemEntity getItemData() {
        return itemData;
    }

    public void setData(HomeItemEntity entity) {
        // The entity is stored before binding, so the click and statistics paths read the same
        // object. A null entity is still stored, but binding skips it.
        this.itemData = entity;
        bindEntity(itemData);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public void setOnHomeVideoItemViewListener(HomeVideoItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void setStatisticsData(String page_id, String page_name, String area_id, String area_name, String block_id, String block_name) {
        super.setStatisticsData(page_id, page_name, area_id, area_name, block_id, block_name);

        // After the base class stores the six values, page_id also decides the focus frame colour
        // and the title background.
        setFocusViewColor(page_id);
        titleView.setTitleBg(page_id);
    }

    /**
     * Does nothing until data is set. The steps run in this order: the main statistic, the click
     * event chosen by fromType, the type visit (only when rowType is non-empty), the entity's
     * param1 tracking, opening the item, and last the optional listener.
     */
    public void performItemClick() {

        if (null == itemData) return;

        StatisticsApi.sendMainStatistic(pageId, pageName, itemData.getIxId(), this);

        if (fromType == 1) {
            StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        } else if (fromType == 2) {
            StatisticsHttpManager.getInstance().sendEvent("dbys_popup", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        }

        if (!TextUtils.isEmpty(rowType)) {
            StatisticsApi.sendTypeVisit(rowType, itemData.getId(), pageId);
        }
        reportEntityParam(itemData);
        HomeItemJumper.getInstance().openHomeItem(itemData, getContext());

        if (null != itemListener) {
            itemListener.onItemClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending exposure report, so a card removed within two seconds of binding
        // reports nothing.
        removeCallbacks(delayedStatsTask);
    }

    public final void reportEntityParam(HomeItemEntity itemData) {
        StatsTracker.getInstance().trackEvent(itemData.getParam1());
    }

    public final void bindEntity(HomeItemEntity itemData) {
        if (null == itemData) return;

        //内容标签底部
        if (null != itemData.getView()) {
            // When the entity has no view block, empty strings are passed for the DRM info and the
            // score.
            bottomView.setData(itemData.getCustomizeTag(), itemData.getView().getDrm_info(), itemData.getView().getScore(), itemData.getBriefIntroduction());
        } else {
            bottomView.setData(itemData.getCustomizeTag(), "", "", itemData.getBriefIntroduction());
        }
        //标题
        titleView.setTitle(itemData.getTitle());
        //封面
        PlayUtils.loadHomeImage(coverImage, itemData);
        //角标
        PlayUtils.loadCornerImage(itemData.getTag(), itemData.getPlay_source(), tagImage);
        //倒计时
        countDownView.setData(itemData.getCountDownStartTime(), itemData.getCountDownEndTime(), new MainCommonCountDownView.CountDownListener() {
            @Override
            public void onActiveChanged(boolean remind) {
                // When the countdown's active state changes, the cover is reloaded with the remind
                // flag, so the image follows the countdown.
                PlayUtils.loadHomeImage(coverImage, itemData, remind);
            }
        });

        if (fromType == 1) {
            // Any earlier report is removed before a new one is posted. Rapid rebinding of a
            // recycled card therefore reports only the last entity, and only if the card stays
            // bound and attached for 2000 ms.
            removeCallbacks(delayedStatsTask);
            delayedStatsTask = () -> {
                // The map is built when the task runs, not when it is posted, so it reflects the
                // statistics and entity held at that moment.
                StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap());
            };
            postDelayed(delayedStatsTask, 2000);
        }
    }

    public ArrayMap<String, String> getStatisticsArrayMap() {
        // Reads itemData directly, so it expects data to be set. Home items (1) report the
        // inherited statistics values plus the entity's position, aid, title, cid, player source
        // and algorithm id. Popup items (2) report the entity id, title, cid and a fixed
        // popup_type of "3".
        ArrayMap<String, String> map = new ArrayMap<>();
        if (fromType == 1) {
            map.put("function", "nav_content");
            map.put("nav_id", statisticsPage);
            map.put("nav_name", statisticsArea);
            map.put("nav_position", statisticsBlock);
            map.put("row_id", statisticsItem);
            map.put("model_name", statisticsAction);
            map.put("model_position", statisticsExtra);
            map.put("content_position", itemData.getPosition());
            map.put("content_id", itemData.getAid());
            map.put("content_name", itemData.getTitle());
            map.put("cid", itemData.getCid());
            map.put("source", itemData.getIs_aqyplayer());
            map.put("strategy_id", itemData.getAlgorithmId());
        } else if (fromType == 2) {
            map.put("function", "popup");
            map.put("content_id", itemData.getId());
            map.put("content_name", itemData.getTitle());
            map.put("cid", itemData.getCid());
            map.put("popup_type", "3");
        }
        return map;
    }

    /**
     * 将文本中的数字和“-”标为橙色后设置到 textView
     */
    public void setTextColor(String data, TextView textView) {
        // Empty text or a null view returns early and leaves the view's current text unchanged.
        if (TextUtils.isEmpty(data) || null == textView) return;

        SpannableStringBuilder mSpannabelString = new SpannableStringBuilder(data);
        if (!TextUtils.isEmpty(data)) {
            //存放数字下标的集合
            List<Integer> lists = new ArrayList<>();
            // For "EP 12-13" the indices 3, 4, 5, 6 and 7 are collected; Character.isDigit also
            // accepts non-ASCII digits.
            for (int i = 0; i < data.length(); i++) {
                char ch = data.charAt(i);
                if (Character.isDigit(ch) || "-".equals(String.valueOf(data.charAt(i)))) {
                    lists.add(i);
                }
            }
            for (int i = 0; i < lists.size(); i++) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                // Each collected character gets its own one-character span with colour #ffae00.
                mSpannabelString.setSpan(redSpan, lists.get(i), lists.get(i) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(mSpannabelString);
        }
    }

    public enum RecommendType {

        HORIZONTAL_COMMON("horizontal_common"),
        VERTICAL_MOVIE_TV("vertical_movie_tv");

        public String type;

        RecommendType(String type) {
            this.type = type;
        }

    }

}
