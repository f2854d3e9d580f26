/*
 * Shows a wide news block tile of 872 by 234 that loads the entity's picture when bound. On OK it
 * sends a main statistic, tracks the entity's param1, and opens the entity through HomeItemJumper.
 * The page and area names used in that report are stored by setStatisticsData, which also applies
 * the focus colour. Focus zooms the tile to 1.05 and back.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

/**
 * 首页新闻推荐模块的Item视图
 */

public class HomeNewsBlockPicItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public HomeItemEntity itemEntity = null;

    public ImageView imageView;

    public HomeNewsBlockPicItemView(Context context) {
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

    @Override
    public boolean onOkKey() {
        try {
            openItem();
        } catch (Exception e) {
            Log.e("HomeNewsBlockPicItemView", "openItem failed", e);
        }
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.05f);
    }

    /**
     * Inflates and scales the view tree, then sets the wider 872 by 234 size. It looks up the
     * image after inflation and registers this view for focus callbacks.
     */
    public void initView() {
        View rootView = inflateLayout(2131427579);
        ScreenScaler.scaleViewTree(rootView);
        ScreenScaler.setLayoutSize(this, 872, 234);
        imageView = (ImageView) findViewById(2131231809);
        setKsBaseFocusInterface(this);
    }

    public void setData(HomeItemEntity itemEntity) {
        this.itemEntity = itemEntity;
        bindImage(itemEntity);
    }

    /**
     * Returns quietly while no entity is bound. Otherwise it reports, tracks param1, and only then
     * hands off to HomeItemJumper.
     */
    public void openItem() {
        if (itemEntity == null) {
            return;
        }
        StatisticsApi.sendMainStatistic(pageName, areaName, itemEntity.getIxId(), this);
        trackItem(itemEntity);
        HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());
    }

    public String pageName;

    public String areaName;

    /**
     * Stores the names read later by openItem and colours the focus view by page. Until this runs,
     * openItem reports null names.
     */
    public void setStatisticsData(String pageName, String areaName) {
        this.pageName = pageName;
        this.areaName = areaName;
        setFocusViewColor(pageName);
    }

    /**
     * A null entity keeps the previously loaded picture.
     */
    public final void bindImage(HomeItemEntity itemEntity) {
        if (null != itemEntity) {
            PlayUtils.loadHomeImage(imageView, itemEntity);
        }
    }

    public final void trackItem(HomeItemEntity entity) {
        StatsTracker.getInstance().trackEvent(entity.getParam1());
    }

}
