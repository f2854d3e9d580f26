/*
 * Shows one home navigation entry's title as a focusable tile, reports an exposure two seconds
 * after the tile is bound, and on OK logs a click and opens VideosActivity for that entry. setData
 * stores the entity, and bindItem schedules the delayed exposure. openVideos and
 * getStatisticsArrayMap both read that stored entity together with the six statistics fields set
 * through setStatisticsData. Focus swaps the title between a gradient background with white text
 * and flat colours, alongside the default zoom animations.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

/**
 * 首页的导航模块里个item视图
 */

public class HomeClassifyItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public TitleTextView titleView;

    public HomeClassifyItemView(Context context) {
        this(context, null);
    }

    public HomeClassifyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Registers this view as its own focus callback so onFocusGained and onFocusLost run, then
     * inflates the layout and fixes the tile at 272 by 98 through ScreenScaler. The title lookup
     * must come after inflation, or titleView would be null for bindItem and the focus handlers.
     */
    public final void initView() {
        setKsBaseFocusInterface(this);
        inflateLayout(2131427727);
        ScreenScaler.setLayoutSize(this, 272, 98);

        titleView = (TitleTextView) findViewById(2131232619);
    }

    /**
     * Last entity given to setData. While it is null, openVideos returns without reporting or
     * navigating.
     */
    public HomeItemEntity itemEntity;
    public void setData(HomeItemEntity itemEntity) {
        this.itemEntity = itemEntity;
        bindItem(itemEntity);
    }

    /**
     * Returns true in every case, so the OK key counts as handled even when itemEntity is null or
     * openVideos throws.
     */
    @Override
    public boolean onOkKey() {
        try {
            openVideos();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Exposure report currently waiting to run, kept so that a rebind or a detach can cancel it.
     */
    public Runnable pendingTask;

    /**
     * A null entity changes nothing: the old title stays and any pending report keeps its
     * schedule.
     */
    public final void bindItem(final HomeItemEntity itemEntity) {
        if (itemEntity != null) {
            titleView.setText(itemEntity.getTitle());
            // Cancelling before posting means quick rebinds report only once. For example, binding
            // A and then B within 2000 ms leaves only B's report, which runs 2000 ms after B was
            // bound.
            removeCallbacks(pendingTask);
            // 展示2秒后上报曝光
            pendingTask = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap());
            postDelayed(pendingTask, 2000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending report so a tile removed before its 2000 ms have passed sends no
        // exposure.
        removeCallbacks(pendingTask);
    }

    public final void openVideos() {
        if (itemEntity == null) {
            return;
        }
        // The click is reported before the activity starts, using the same map that the exposure
        // report uses.
        StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        Intent intent = new Intent(getContext(), VideosActivity.class);
        intent.putExtra("topId", itemEntity.getTopid());
        intent.putExtra("catName", itemEntity.getTitle());
        // An id of "-1" is sent as an empty "vodid". Any other id passes through unchanged.
        intent.putExtra("vodid", "-1".equals(itemEntity.getId()) ? "" : itemEntity.getId());
        intent.putExtra("isAutoLocationLeftnav", true);
        intent.putExtra("homeclassify", true);
        intent.putExtra("playerPayType", "not_vip");
        getContext().startActivity(intent);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public void onFocusGained() {
        // The focus view stays hidden in both states, because the title's background and text
        // colour show focus instead.
        setFocusViewVisibility(false);
        ViewAnimations.zoomInDefault(this);
        BackgroundUtil.applyBackground(titleView, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT,
                0xFFF19F02, 0xFFFE7A00));
        titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
    }

    @Override
    public void onFocusLost() {
        setFocusViewVisibility(false);
        ViewAnimations.zoomOutDefault(this);
        titleView.setBackgroundColor(ResourceUtil.getColorSafe(2131034262));
        titleView.setTextColor(ResourceUtil.getColorSafe(2131034196));
    }

    /**
     * Builds a new map on every call from the inherited statistics fields and the bound entity. It
     * dereferences itemEntity, so callers need an entity to be bound.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "nav_content");
        // The base fields go out under different key names: statisticsPage as nav_id,
        // statisticsArea as nav_name, and so on down to statisticsExtra as model_position.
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

    /**
     * Also passes the page name to setFocusViewColor, so the focus colour follows the page that
     * the statistics describe.
     */
    @Override
    public void setStatisticsData(String pageName, String areaName, String blockName, String itemName, String actionName, String extraName) {
        super.setStatisticsData(pageName, areaName, blockName, itemName, actionName, extraName);
        setFocusViewColor(pageName);
    }
}
