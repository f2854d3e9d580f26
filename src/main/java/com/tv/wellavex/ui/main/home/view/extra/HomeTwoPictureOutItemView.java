/*
 * Shows a promotional tile with two pictures, and its second picture scales and shifts separately
 * when focused. Binding loads both pictures and schedules an exposure report for two seconds
 * later. OK sends a click event and a main statistic, tracks param1, and opens the entity through
 * HomeItemJumper. This tile overrides onFocusChange and setFocusViewVisibility so that the focus
 * view is a child only while the tile is focused. Its reports draw on the six-field
 * setStatisticsData and the bound entity.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

/**
 * 首页两张图的推广Item视图
 */

public class HomeTwoPictureOutItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView primaryPicture;

    public ImageView secondaryPicture;

    public HomeTwoPictureOutItemView(Context context) {
        super(context);
        initView();
    }


    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    /**
     * Builds the same keys as the classify tile, from the inherited statistics fields and the
     * entity. It dereferences itemEntity, so callers need an entity to be bound.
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

    @Override
    public boolean onOkKey() {
        try {
            openItem();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    /**
     * Looks up both pictures after the tree is inflated and scaled, then registers this view as
     * its own focus callback.
     */
    public void initView() {
        View rootView = inflateLayout(2131427590);
        ScreenScaler.scaleViewTree(rootView);
        ScreenScaler.setLayoutMargins(this, 872, 346, 0, 72);
        primaryPicture = (ImageView) findViewById(2131231820);
        secondaryPicture = (ImageView) findViewById(2131231821);
        setKsBaseFocusInterface(this);
    }

    /**
     * The exposure report waiting to run, kept so that bindContent and onDetachedFromWindow can
     * cancel it.
     */
    public Runnable pendingTask;

    public HomeItemEntity itemEntity = null;

    public void setData(HomeItemEntity itemEntity) {
        this.itemEntity = itemEntity;
        bindContent(itemEntity);
    }

    /**
     * With no entity bound nothing is sent. Otherwise the click event, main statistic and tracking
     * all go out before the jump.
     */
    public void openItem() {
        if (itemEntity == null) {
            return;
        }
        StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        // The main statistic takes statisticsPage and statisticsItem, while the click event
        // carries the full map.
        StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, itemEntity.getIxId(), this);
        trackItem(itemEntity);
        HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending exposure so a tile detached within 2000 ms does not report.
        super.onDetachedFromWindow();
        removeCallbacks(pendingTask);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusCallback != null) {
            if (hasFocus) {
                setFocusViewVisibility(true);
                focusCallback.onFocusGained();
            } else {
                setFocusViewVisibility(false);
                focusCallback.onFocusLost();
            }
        }
    }

    @Override
    public void setFocusViewVisibility(boolean visibility) {
        if (visibility) {
            if (focusView.getParent() == null) {
                addView(focusView, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (focusView.getParent() != null) {
                removeView(focusView);
            }
        }
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.02f);
        ViewAnimations.zoomInWithOffset(secondaryPicture, 1.05f, 0, -10);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.02f);
        ViewAnimations.zoomOutWithOffset(secondaryPicture, 1.05f, 0, -10);
    }

    @Override
    public void setStatisticsData(String pageName, String areaName, String blockName, String itemName, String actionName, String extraName) {
        super.setStatisticsData(pageName, areaName, blockName, itemName, actionName, extraName);
        setFocusViewColor(pageName);
    }

    public final void trackItem(HomeItemEntity entity) {
        StatsTracker.getInstance().trackEvent(entity.getParam1());
    }

    /**
     * A null entity leaves both pictures and any pending report as they are. Otherwise the
     * previous report is cancelled before a new one is posted, so rebinding within 2000 ms reports
     * only the latest entity.
     */
    public final void bindContent(final HomeItemEntity itemEntity) {
        if (itemEntity != null) {
            ImageLoader2.getInstance().loadImage(itemEntity.getPic(), primaryPicture, 0);
            ImageLoader2.getInstance().loadImage(itemEntity.getPic2(), secondaryPicture);
            // 展示2秒后上报曝光
            removeCallbacks(pendingTask);
            pendingTask = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap());
            postDelayed(pendingTask, 2000);
        }
    }
}
