/*
 * Displays one home item as a focusable card with a cover image, a corner tag and a bottom info
 * strip. setData uses the first model of the row item, loads its images, fills the bottom view and
 * schedules an exposure report two seconds later, cancelling any earlier pending report. The OK
 * key sends click statistics and then opens the item through HomeItemJumper. Focus changes zoom
 * the card by a factor of 1.05, and edge keys are delegated to FocusNavUtil. Statistics strings
 * from setStatisticsData are read only when a report map is built.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;

public class HomeVideoHorizontalTwoFixedItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView coverImage;
    public ImageView tagImage;
    public HomeBottomView bottomView;

    public HomeItemEntity itemEntity;
    /**
     * Pending exposure report, kept so it can be cancelled on rebind or detach.
     */
    public Runnable statisticsTask;

    public HomeVideoHorizontalTwoFixedItemView(Context context) {
        super(context);

        initView();
    }

    public HomeVideoHorizontalTwoFixedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public HomeVideoHorizontalTwoFixedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.05f);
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
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onOkKey() {
        try {
            // Exceptions from click handling are logged, and the key is still consumed by
            // returning true.
            handleClick();
        } catch (Exception e) {
            Log.e(HomeVideoItemView.class.getSimpleName(), "baseKeyOk", e);
        }

        return true;
    }

    public void initView() {
        View view = inflateLayout(R.layout.home_video_horizontal_two_fixed_item_view);

        ScreenScaler.scaleViewTree(view);
        // Fixes the card at 872 by 346 through the scaler.
        ScreenScaler.setLayoutSize(this, 872, 346);

        coverImage = findViewById(R.id.home_video_horizontal_two_fixed_item_cover_iv);
        tagImage = findViewById(R.id.home_video_item_tag_iv);
        bottomView = findViewById(R.id.home_video_horizontal_two_fixed_item_bottom_view);

        // Registers this view as its own FocusCallback, which provides the focus and key overrides
        // above.
        setKsBaseFocusInterface(this);
    }

    public final void handleClick() {
        // With no entity bound yet, OK does nothing.
        if (itemEntity == null) {
            return;
        }

        // Statistics are sent before navigation, so the click is recorded before openHomeItem
        // leaves this screen.
        StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, itemEntity.getIxId(), this);
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click",
                System.currentTimeMillis(), getStatisticsArrayMap());

        HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());
    }

    public ArrayMap<String, String> getStatisticsArrayMap() {
        // A new map is built on each call from the base view's statistics strings and itemEntity's
        // content fields. Callers reach it only once itemEntity is non-null.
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops the pending exposure report, so a card detached within two seconds is never
        // reported.
        removeCallbacks(statisticsTask);
    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM item) {
        // Only the first model in the item's list is displayed.
        itemEntity = item.getItemVMS().get(0).getModel();

        PlayUtils.loadHomeImage(coverImage, itemEntity);
        PlayUtils.loadCornerImage(itemEntity.getTag(), itemEntity.getPlay_source(), tagImage);

        if (itemEntity.getView() != null) {
            bottomView.setData(itemEntity.getCustomizeTag(), itemEntity.getView().getDrm_info(),
                    itemEntity.getView().getScore(), itemEntity.getBriefIntroduction());
        } else {
            // Without view info, empty strings fill the DRM and score slots.
            bottomView.setData(itemEntity.getCustomizeTag(),
                    "", "", itemEntity.getBriefIntroduction());
        }

        // Cancels the previous report so a rebind restarts the two-second window and only the
        // latest binding is reported.
        removeCallbacks(statisticsTask);

        // Reports the item as shown once it has stayed visible for two seconds.
        statisticsTask = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav",
                System.currentTimeMillis(), getStatisticsArrayMap());

        postDelayed(statisticsTask, 2000L);
    }

    @Override
    public void setStatisticsData(String pageName, String areaName, String blockName,
                                  String itemName, String actionName, String extraData) {
        super.setStatisticsData(pageName, areaName, blockName, itemName, actionName, extraData);

        // The focus highlight colour is derived from the page name.
        setFocusViewColor(pageName);
    }
}
