/*
 * A focusable home-screen tile showing one wide banner picture, a small corner tag image and a
 * bottom info strip, all built in code by initView. setData fills the three child views from a
 * HomeItemEntity and schedules an exposure report two seconds later. onOkKey reports a click on
 * two statistics channels, tracks an extra event when umEvent is non-empty, and opens the item.
 * Both reports share the map from getStatisticsArrayMap, which mixes the statistics fields set
 * through setStatisticsData with the current itemEntity. Focus scales the tile by 1.05, and D-pad
 * left, right and down are handed to FocusNavUtil.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.PlayUtils;
import app.util.HomeItemJumper;
import app.util.FocusNavUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.image.ImageLoader;

/**
 * The view registers itself through setKsBaseFocusInterface at the end of initView, so the focus
 * and key overrides below belong to that interface.
 */
public class HomeAdRectanglePicItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView picView;
    public ImageView tagView;
    public HomeBottomView bottomView;
    /**
     * This stays null until setData receives a non-null entity. While it is null, onOkKey reports
     * and opens nothing.
     */
    public HomeItemEntity itemEntity;
    /**
     * Only whether this is empty matters; the tracked event name is fixed and does not depend on
     * its value.
     */
    public String umEvent;

    public HomeAdRectanglePicItemView(Context context) {
        this(context, null);
    }

    public HomeAdRectanglePicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdRectanglePicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public void onFocusGained() {
        // This uses the same factor as onFocusLost, so losing focus returns the tile to its normal
        // size.
        ViewAnimations.zoomIn(this, 1.05F);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.05F);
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
     * This reads itemEntity without a null check, so it must run only after setData stored an
     * entity. Both callers here meet that: onOkKey checks first, and the exposure runnable is
     * posted only inside setData's non-null branch.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "nav_content");
        map.put("nav_id", statisticsPage);
        map.put("nav_name", statisticsArea);
        map.put("nav_position", statisticsBlock);
        map.put("row_id", statisticsItem);
        map.put("model_name", statisticsAction);
        map.put("model_position", statisticsExtra);
        map.put("content_position", itemEntity.getPosition());
        map.put("content_id", itemEntity.getAid());
        map.put("content_name", itemEntity.getTitle());
        map.put("cid", itemEntity.getCid());
        map.put("source", itemEntity.getIs_aqyplayer());
        map.put("strategy_id", itemEntity.getAlgorithmId());
        return map;
    }

    @Override
    public boolean onOkKey() {
        if (itemEntity != null) {
            // Each click goes to two reporting channels: the map-based action report and the
            // nav-item click with the entity's ix id.
            StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
            StatisticsApi.sendNavItemClick(this.statisticsPage, this.statisticsItem, this.itemEntity.getIxId(), HomeAdRectanglePicItemView.this);
            if (!TextUtils.isEmpty(umEvent)) {
                StatsTracker.getInstance().trackEvent("click_deatil_AD");
            }
            HomeItemJumper.getInstance().openHomeItem(itemEntity,getContext());
        }
        // The key is consumed even when no entity is bound, so OK never falls through to other
        // handlers.
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public void initView() {
        // The 1772x108 frame centres a 1764x100 picture, leaving 4 design units on every side.
        ScreenScaler.setLayoutSize(this, 1772, 108);
        setGravity(Gravity.CENTER);

        picView = new ImageView(getContext());
        RelativeLayout.LayoutParams picLp = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(1764), ScreenScaler.scaleHeight(100));
        picLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(picView, picLp);

        tagView = new ImageView(getContext());
        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(60), ScreenScaler.scaleHeight(32));
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagLp.setMargins(0, 14, 14, 0);
        addView(tagView, tagLp);

        bottomView = new HomeBottomView(getContext());
        RelativeLayout.LayoutParams bottomViewLp = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(1764), RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomViewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomViewLp.setMargins(0, 0, 0, 4);
        addView(bottomView, bottomViewLp);

        setKsBaseFocusInterface(this);
    }

    /**
     * This holds the pending exposure report so that rebinding or detaching can cancel it.
     */
    public Runnable statsRunnable;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal, an exposure could still be reported after the tile has left the
        // screen.
        removeCallbacks(statsRunnable);
    }

    public void setData(HomeItemEntity itemEntity) {
        if (itemEntity != null) {
            this.itemEntity = itemEntity;
            if (picView != null) {
                String url = itemEntity.getPic();
                // Everything from the first "!" onward is cut off, for example "a.jpg!w570"
                // becomes "a.jpg"; a URL without "!" is used unchanged.
                if (url.contains("!")) {
                    url = url.substring(0, url.indexOf("!"));
                }
                ImageLoader.loadImage(url, picView, R.drawable.default_pic_570_324);
            }

            if (tagView != null) {
                PlayUtils.loadCornerImage(itemEntity.getTag(), itemEntity.getPlay_source(), tagView);
            }

            if (bottomView != null) {
                // When the entity has no view object, empty strings replace the DRM info and
                // score.
                if (itemEntity.getView() != null) {
                    bottomView.setData(itemEntity.getCustomizeTag(), itemEntity.getView().getDrm_info(), itemEntity.getView().getScore(), itemEntity.getBriefIntroduction());
                } else {
                    bottomView.setData(itemEntity.getCustomizeTag(), "", "", itemEntity.getBriefIntroduction());
                }
            }
            // Cancelling first means several binds within two seconds produce one report. The
            // lambda reads itemEntity when it runs, so it reports the latest entity.
            removeCallbacks(statsRunnable);
            postDelayed(statsRunnable = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap()), 2000L);
        }
    }

    @Override
    public void setStatisticsData(String navName, String navPosition, String rowId, String pageSource, String pagePosition, String titleView) {
        super.setStatisticsData(navName, navPosition, rowId, pageSource, pagePosition, titleView);

        // The focus colour is chosen from navName only after the base class has stored the
        // statistics values.
        setFocusViewColor(navName);
    }

    public void setUmEvent(String umEvent) {
        this.umEvent = umEvent;
    }
}
