/*
 * Shows one poster tile for a home item. It reports an exposure two seconds after binding, and on
 * OK it reports the click and opens the item. setData stores the entity and binds its image
 * through bindEntity. setStatisticsData hands navigation values to the base class, where
 * getStatisticsArrayMap and handleClick read them, and sets the focus border colour. The focus
 * callbacks only toggle the shared border and zoom.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

public class HomeVipCateItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public KSImageView posterView;
    /**
     * Entity that is shown and opened. When it is null, OK does nothing and no exposure is
     * scheduled.
     */
    public HomeItemEntity model;
    public Runnable statisticsTask;

    public HomeVipCateItemView(Context context) {
        this(context, null);
    }

    public HomeVipCateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVipCateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
        // Unlike the cycling tile, this tile uses the shared focus border and only zooms.
        setFocusViewVisibility(true);
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        setFocusViewVisibility(false);
        ViewAnimations.zoomOutDefault(this);
    }

    public final void initView() {
        setKsBaseFocusInterface(this);
        inflateLayout(2131427736);
        ScreenScaler.setLayoutSize(this, 272, 158);
        posterView = (KSImageView) findViewById(2131232637);
    }

    public final void bindEntity(HomeItemEntity entity) {
        // The old exposure is removed before anything else, so rebinding to null also cancels it.
        removeCallbacks(statisticsTask);
        if (entity != null) {
            PlayUtils.loadHomeImage(posterView, entity);
            // The map is built when the task runs two seconds later, from the model field at that
            // time.
            statisticsTask = () ->
                    StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap());
            postDelayed(statisticsTask, 2000L);
        }
    }

    @Override
    public boolean onOkKey() {
        // Exceptions during the click are swallowed, and OK still counts as consumed.
        try {
            handleClick();
        } catch (Exception e) {
            // a failing click is ignored
        }
        return true;
    }

    public final void handleClick() {
        if (model == null) {
            return;
        }
        // Order of events: the click action is reported, then the main statistic with the page,
        // item and entity id, then the tracker event from param1, and finally the item opens.
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, model.getIxId(), this);
        StatsTracker.getInstance().trackEvent(model.getParam1());
        HomeItemJumper.getInstance().openHomeItem(model, getContext());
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.removeCallbacks(statisticsTask);
    }

    public void setData(HomeItemEntity model) {
        this.model = model;
        bindEntity(model);
    }

    @Override
    public void setStatisticsData(String navId, String navName, String navPosition, String rowId
            , String modelName, String modelPosition) {
        super.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
        // Once the base class has stored the values, navId also picks the focus border colour.
        setFocusViewColor(navId);
    }

    /**
     * Reads model without a null check. It is reached only from the exposure task, which is posted
     * only for a non-null entity, and from handleClick, which checks first.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("function", "nav_content");
        params.put("nav_id", statisticsPage);
        params.put("nav_name", statisticsArea);
        params.put("nav_position", statisticsBlock);
        params.put("row_id", statisticsItem);
        params.put("model_name", statisticsAction);
        params.put("model_position", statisticsExtra);
        params.put("content_position", model.getPosition());
        params.put("content_id", model.getAid());
        params.put("content_name", model.getTitle());
        params.put("cid", model.getCid());
        params.put("source", model.getIs_aqyplayer());
        return params;
    }
}
