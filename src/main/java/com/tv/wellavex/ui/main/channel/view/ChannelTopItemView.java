/*
 * Focusable cover card for a channel header row: setData loads the item's cover and corner icon,
 * fills the bottom info bar and countdown, and schedules an exposure report two seconds later.
 * Focus changes zoom the card, the OK key records statistics and opens the item through
 * HomeItemJumper, and the left, right and down keys hand off to FocusNavUtil. Both the exposure
 * and the click report send the map from getStatisticsArrayMap, which mixes the six values given
 * to setStatisticsData with fields of the bound item.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.common.view.MainCommonCountDownView;
import com.tv.wellavex.ui.main.home.view.extra.HomeBottomView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

/**
 * 频道头部的条目view
 */
public class ChannelTopItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView coverImage;
    public ImageView sourceIcon;
    public HomeBottomView bottomView;
    /**
     * Model of the bound item; null until setData receives a non-null view model, and onOkKey
     * checks for that.
     */
    public HomeItemEntity itemEntity;
    public MainCommonCountDownView countDownView;
    /**
     * Pending exposure report, kept so that rebinding or detaching can cancel it.
     */
    public Runnable statisticsTask;

    public ChannelTopItemView(Context context) {
        this(context, null);
    }

    public ChannelTopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setFocusable(true);
        setKsBaseFocusInterface(this);
        ScreenScaler.scaleViewTree(inflateLayout(R.layout.item_business_hall));
        // Fixed card size of 422 x 234 design units, matching the 234 item height that
        // ChannelTopRowView sets.
        ScreenScaler.setLayoutSize(this, 422, 234);
        coverImage = findViewById(R.id.iv_cover_image);
        sourceIcon = findViewById(R.id.iv_cover_source_icon);
        bottomView = findViewById(R.id.item_bottom_layout);
        countDownView = findViewById(R.id.common_count_down_view);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
    }

    public void setData(HomeAppItemVM entity) {
        // A null view model leaves the previous data and any pending report in place.
        if (entity == null) return;
        itemEntity = entity.getModel();
        PlayUtils.loadHomeImage(coverImage, itemEntity);
        PlayUtils.loadCornerImage(itemEntity.getTag(), itemEntity.getPlay_source(), sourceIcon);
        // Without a view object, drm info and score are passed as empty strings.
        if (itemEntity.getView() != null) {
            bottomView.setData(itemEntity.getCustomizeTag(), itemEntity.getView().getDrm_info(), itemEntity.getView().getScore(), itemEntity.getBriefIntroduction());
        } else {
            bottomView.setData(itemEntity.getCustomizeTag(), "", "", itemEntity.getBriefIntroduction());
        }
        // The countdown callback reloads the cover with preMode, so the image follows the
        // countdown's active state.
        countDownView.setData(itemEntity.getCountDownStartTime(), itemEntity.getCountDownEndTime(), new MainCommonCountDownView.CountDownListener() {
            @Override
            public void onActiveChanged(boolean preMode) {
                PlayUtils.loadHomeImage(coverImage, itemEntity, preMode);
            }
        });
        // Cancelling first means only the latest binding reports: bound at 0 ms and rebound at
        // 1500 ms, the first report is dropped and one fires at 3500 ms.
        removeCallbacks(statisticsTask);
        postDelayed(statisticsTask = () -> {
            StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav",
                    System.currentTimeMillis(), getStatisticsArrayMap());
        }, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending exposure report once the card leaves the window.
        removeCallbacks(statisticsTask);
    }

    @Override
    public void setStatisticsData(String statisticsPage, String statisticsArea, String statisticsBlock, String statisticsItem, String statisticsAction, String statisticsExtra) {
        super.setStatisticsData(statisticsPage, statisticsArea, statisticsBlock, statisticsItem, statisticsAction, statisticsExtra);
        // The first statistics value, the page id, also selects the focus colour.
        setFocusViewColor(statisticsPage);
    }

    @Override
    public boolean onOkKey() {
        if (itemEntity != null) {
            // Always consumes the key; with a bound item it sends the main statistic, tracks
            // param1, opens the item and then sends the click event.
            StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, itemEntity.getIxId(), this);
            reportEntityParam(itemEntity);
            HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());

            //开始上报统计数据
            StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav",
                    "click", System.currentTimeMillis(), getStatisticsArrayMap());
        }
        return true;
    }

    public final void reportEntityParam(HomeItemEntity entity) {
        StatsTracker.getInstance().trackEvent(entity.getParam1());
    }

    @Override
    public boolean onLeftKey() {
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

    /**
     * Dereferences itemEntity, so it is only called after setData has bound one. Values from
     * setStatisticsData map in order: page to nav_id, area to nav_name, block to nav_position,
     * item to row_id, action to model_name, extra to model_position.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "nav_content");
        arrayMap.put("nav_id", statisticsPage);
        arrayMap.put("nav_name", statisticsArea);
        arrayMap.put("nav_position", statisticsBlock);
        arrayMap.put("row_id", statisticsItem);
        arrayMap.put("model_name", statisticsAction);
        arrayMap.put("model_position", statisticsExtra);
        arrayMap.put("content_position", itemEntity.getPosition());
        arrayMap.put("content_id", itemEntity.getAid());
        arrayMap.put("content_name", itemEntity.getTitle());
        arrayMap.put("cid", itemEntity.getCid());
        arrayMap.put("source", itemEntity.getIs_aqyplayer());
        arrayMap.put("strategy_id", itemEntity.getAlgorithmId());
        return arrayMap;
    }
}
