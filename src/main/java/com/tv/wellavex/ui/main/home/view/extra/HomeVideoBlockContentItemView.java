/*
 * Renders one home-screen video tile. setData fills a poster, a corner tag and a bottom info strip
 * from the first entity of a HomeItemData, then schedules an exposure report two seconds later.
 * Gaining focus raises the tile inside a KSBringToFrontRelative parent and zooms it by 1.05, and
 * losing focus zooms it back. The OK key records a nav-item click, reports a click action and
 * hands the entity to HomeItemJumper. Both reports use the map from getStatisticsArrayMap, which
 * reads the bound entity, so setData has to store an entity before either report can fire.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSBringToFrontRelative;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.zip.collection.CollectionUtils;

public class HomeVideoBlockContentItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView posterImage;
    public HomeItemEntity itemEntity;
    public HomeBottomView bottomView;
    public ImageView tagImage;
    /**
     * Holds the pending exposure report so that a later bind or a detach can cancel it before it
     * runs.
     */
    public Runnable statisticsRunnable;
    public String navId;
    public String navName;

    public HomeVideoBlockContentItemView(Context context) {
        this(context, null);
    }

    public HomeVideoBlockContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVideoBlockContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeVideoBlockContentItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Both attribute-taking constructors call this. Children are drawn unclipped so the 1.05 zoom
     * can spill past the tile's bounds and padding. The tile registers itself as its own focus
     * callback. The three child lookups depend on the layout being inflated first.
     */
    public final void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setKsBaseFocusInterface(this);
        inflateLayout(R.layout.view_home_item_video);
        posterImage = (ImageView) findViewById(R.id.iv_image);
        tagImage = (ImageView) findViewById(R.id.iv_home_content_tag);
        bottomView = (HomeBottomView) findViewById(R.id.view_home_bottom);
    }

    @Override
    public void onFocusGained() {
        // Moving the tile to the end of the parent's child order keeps the enlarged tile drawn
        // above its neighbours.
        if (getParent() != null && getParent() instanceof KSBringToFrontRelative) {
            getParent().bringChildToFront(this);
        }
        ViewAnimations.zoomIn(this, 1.05f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.05f);
    }

    @Override
    public boolean onOkKey() {
        // Any exception while opening is swallowed and the key still counts as consumed, so an OK
        // press never falls through to other handlers.
        try {
            openContent();
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public final void openContent() {
        if (itemEntity == null){
            return;
        }
        // The click is recorded before navigation starts, so it is sent even if opening the item
        // leaves this screen.
        StatisticsApi.sendNavItemClick(navId, navName,itemEntity.getIxId(), this);
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav","click", System.currentTimeMillis(),getStatisticsArrayMap());
        HomeItemJumper.getInstance().openHomeItem(itemEntity,getContext());
    }

    public void setData(HomeItemData itemData, int index) {
        // A null holder or one with no entities leaves the tile unchanged, so it keeps showing
        // whatever it was bound to before.
        if (itemData == null || CollectionUtils.isEmpty(itemData.getData())) {
        } else {
            HomeItemEntity entity = CollectionUtils.getOrDefault(itemData.getData(), 0, null);
            if (entity == null ){
                return;
            }
            itemEntity = entity;
            // When there is no view block, empty strings stand in for drm info and score, so the
            // bottom strip still gets the tag and the brief introduction.
            if (itemEntity.getView() != null) {
                bottomView.setData(itemEntity.getCustomizeTag(), itemEntity.getView().getDrm_info(), itemEntity.getView().getScore(), itemEntity.getBriefIntroduction());
            }else {
                bottomView.setData(itemEntity.getCustomizeTag(), "","", itemEntity.getBriefIntroduction());
            }
            PlayUtils.loadHomeImage(posterImage, itemEntity);
            PlayUtils.loadCornerImage(itemEntity.getTag(),itemEntity.getPlay_source(),tagImage);
            //曝光信息统计上报
            removeCallbacks(statisticsRunnable);
            // Any earlier pending report is cancelled first, so binding again within two seconds
            // gives one exposure, for the newest entity. For example, binds at 0 ms and at 1500 ms
            // produce a single report at 3500 ms. The map is built when the runnable runs, not
            // when it is posted.
            postDelayed(statisticsRunnable = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap()), 2000);

        }
    }

    /**
     * Builds a new map for each report. The first six values come from inherited statistics fields
     * and are stored under the keys written here (for example, nav_id takes statisticsPage). The
     * last five values come from the bound entity.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        ArrayMap<String,String> maps = new ArrayMap<>();
        maps.put("function","nav_content");
        maps.put("nav_id",statisticsPage);
        maps.put("nav_name",statisticsArea);
        maps.put("nav_position",statisticsBlock);
        maps.put("row_id",statisticsItem);
        maps.put("model_name",statisticsAction);
        maps.put("model_position",statisticsExtra);

        maps.put("content_position",itemEntity.getPosition());
        maps.put("content_id",itemEntity.getAid());
        maps.put("content_name",itemEntity.getTitle());
        maps.put("cid",itemEntity.getCid());
        maps.put("source",itemEntity.getIs_aqyplayer());
        return maps;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending exposure, so a tile that leaves the window within two seconds of
        // binding never reports.
        removeCallbacks(statisticsRunnable);
    }

    @Override
    public void setStatisticsData(String function, String navId, String navName, String level, String rowId, String rowName) {
        // After the base class takes the values, the function string is also used to choose the
        // focus colour.
        super.setStatisticsData(function, navId, navName, level, rowId, rowName);
        setFocusViewColor(function);
    }
}
