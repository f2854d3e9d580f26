/*
 * A focusable poster tile for one home item that zooms on focus and moves focus out of the row at
 * its edges. setData binds the first item VM, loads its pic and posts an exposure report to run
 * two seconds later. onDetachedFromWindow removes that pending report, so a tile detached before
 * the delay ends does not send it. The exposure report and the OK click report both build their
 * payload from getStatisticsArrayMap. That payload mixes statistics fields set through
 * setStatisticsData with fields of the bound entity.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.image.ImageLoader;

public class SportHorizontalThreeItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public final ImageView posterView;
    public HomeAppItemVM itemVM;
    /**
     * Holds the exposure task most recently posted by setData; onDetachedFromWindow removes this
     * one.
     */
    public Runnable statisticsRunnable;
    /**
     * Null until setData; onOkKey guards on it, and getStatisticsArrayMap assumes it is set.
     */
    public HomeItemEntity itemEntity;

    public SportHorizontalThreeItemView(Context context) {
        this(context, null);
    }

    public SportHorizontalThreeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportHorizontalThreeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenScaler.scaleViewTree(inflateLayout(2131427640));
        ScreenScaler.setLayoutSize(this,572,222);
        posterView = (ImageView) findViewById(R.id.home_horizontal_item_pic_view);
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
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
     * Builds a fresh map on each call. The nav and model keys come from the inherited statistics
     * fields, and the content keys come from itemEntity, so values reflect the state at report
     * time rather than at bind time.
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

    public void setData(HomeAppRowVM.HomeAppItemDataVM itemDataVM) {
        // Only the first item VM is used; an empty list throws IndexOutOfBoundsException here.
        this.itemVM = itemDataVM.getItemVMS().get(0);
        this.itemEntity=  this.itemVM.getModel();
        ImageLoader.loadImage(itemEntity.getPic(), posterView);
        //统计大数据曝光
        statisticsRunnable = () -> StatisticsHttpManager.getInstance()
                .reportExposure("dbys_home_nav",
                        System.currentTimeMillis(), getStatisticsArrayMap());
        // The runnable reads the timestamp and the map when it runs, for example 2000 ms after
        // binding, not at the moment of the bind.
        postDelayed(statisticsRunnable, 2000);
    }

    @Override
    public boolean onOkKey() {
        // With nothing bound the key is still consumed, and no report or jump happens.
        if (itemEntity == null) return true;
        StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem,
                itemEntity.getIxId(), this);
        // Order on OK: nav click statistic, open the item, then the big-data click report.
        HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());
        //统计大数据点击事件
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav",
                "click", System.currentTimeMillis(), getStatisticsArrayMap());
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels an exposure report that has not yet fired, so nothing is sent after the tile
        // leaves the window.
        removeCallbacks(statisticsRunnable);
    }


    @Override
    public void setStatisticsData(String pageId, String pageName,
                                  String position, String rowId, String rowName, String rowPosition) {
        super.setStatisticsData(pageId, pageName, position, rowId, rowName, rowPosition);
        // The base class stores the statistics values first, then the focus color is chosen from
        // pageId.
        setFocusViewColor(pageId);
    }


}
