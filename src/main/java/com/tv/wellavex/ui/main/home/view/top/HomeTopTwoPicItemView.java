/*
 * Renders one poster tile of the home top row, with its poster image, corner tag and bottom info
 * bar, from a HomeItemEntity. setData stores the entity and binds it, and then schedules a delayed
 * exposure report. The OK key reports a click and opens the entity. The arrow keys and focus
 * changes drive navigation and a zoom animation. The pending report is kept in a field so
 * rebinding or detaching cancels it.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.view.extra.HomeBottomView;

import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;

public class HomeTopTwoPicItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
	public ImageView posterImage;
	public ImageView tagImage;
	/**
	 * Set by setData; reportClick returns early while it is null, and the statistics map reads
	 * from it.
	 */
	public HomeItemEntity homeItemEntity;
	public HomeBottomView bottomView;
    /**
     * The pending exposure report, kept so a rebind or a detach can cancel it before it runs.
     */
    public Runnable statisticsRunnable;
	
    public HomeTopTwoPicItemView(Context context) {
        this(context,null);
    }

    public HomeTopTwoPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeTopTwoPicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates and scales the layout, sizes the tile to 872 by 374 through ScreenScaler to match
     * the 374 item height of HomeTopTwoPicRowView, and registers this view for its own focus and
     * key callbacks.
     */
    public final void initView() {
        ScreenScaler.scaleView(inflateLayout(R.layout.activity_home_item_top_twopic));
        ScreenScaler.setScaleLayoutSize(this, 872, 374);
        setKsBaseFocusInterface(this);
        posterImage = findViewById(R.id.main_view_poster_img);
        tagImage = findViewById(R.id.view_home_tag_pic);
        bottomView = findViewById(R.id.main_view_bottom);
    }


    /**
     * A null entity returns at once and leaves the current images, text and any pending report as
     * they were.
     */
    public final void bindEntity(HomeItemEntity homeTopTwo){
        if(homeTopTwo == null){
            return;
        }

        PlayUtils.loadHomeImage(posterImage, homeTopTwo);

        PlayUtils.loadCornerImage(homeTopTwo.getTag(), homeTopTwo.getPlay_source(),tagImage);

        // Without a view object, the DRM info and score passed to the bottom bar fall back to
        // empty strings.
        if(homeTopTwo.getView() != null){
            bottomView.setData(homeTopTwo.getCustomizeTag(),
            		homeTopTwo.getView().getDrm_info(),
                    homeTopTwo.getView().getScore(),
                    homeTopTwo.getBriefIntroduction());
        }else{
            bottomView.setData(homeTopTwo.getCustomizeTag(),
                    "",
                    "",
                    homeTopTwo.getBriefIntroduction());
        }

        // 延迟上报曝光
        removeCallbacks(statisticsRunnable);
        // The previous report is cancelled first, so binding twice within 2000 ms sends one
        // report; the map is built when the runnable runs, so it carries the entity and statistics
        // values present two seconds after binding.
        postDelayed(statisticsRunnable = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap()),2000);
    }

	@Override
	public void onFocusGained() {
		// Focus enlarges the tile by the factor 1.05, and losing focus reverses the same factor.
		ViewAnimations.zoomIn(this, 1.05f);
	}

	@Override
	public void onFocusLost() {
		ViewAnimations.zoomOut(this, 1.05f);
	}

	@Override
	public boolean onDownKey() {
		// Each arrow handler returns FocusNavUtil's result as whether the key was consumed; no
		// up-key handler is overridden here.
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
		// Any exception from reporting or opening is caught and dropped, and OK is always reported
		// as handled.
		try {
			reportClick();
		} catch (Exception e) {
		}

		return true;
	}

    /**
     * 上报点击并打开内容
     */
    public final void reportClick() {
    	if (homeItemEntity == null) {
            return;
		}

		// Both click reports run before the item opens, so a throw in either one skips opening,
		// and onOkKey then catches it.
		StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem, homeItemEntity.getIxId(), this);
    	StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());

        HomeItemJumper.getInstance().openHomeItem(homeItemEntity, getContext());
    }

    /**
     * 增加打点数据
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        // A fresh map on each call, combining the inherited statistics fields with the bound
        // entity's position, id, title, cid, source and strategy values.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "nav_content");
        arrayMap.put("nav_id", statisticsPage);
        arrayMap.put("nav_name", statisticsArea);
        arrayMap.put("nav_position", statisticsBlock);
        arrayMap.put("row_id", statisticsItem);
        arrayMap.put("model_name", statisticsAction);
        arrayMap.put("model_position", statisticsExtra);
        arrayMap.put("content_position", homeItemEntity.getPosition());
        arrayMap.put("content_id", homeItemEntity.getAid());
        arrayMap.put("content_name", homeItemEntity.getTitle());
        arrayMap.put("cid", homeItemEntity.getCid());
        arrayMap.put("source", homeItemEntity.getIs_aqyplayer());
        arrayMap.put("strategy_id", homeItemEntity.getAlgorithmId());

        return arrayMap;
    }

    @Override
    public void setStatisticsData(String pageName, String pageSource, String navPosition, String rowId, String modelPosition, String titleView) {
        super.setStatisticsData(pageName, pageSource, navPosition, rowId, modelPosition, titleView);
        // After the base class handles the values, the focus color is chosen from pageName.
        setFocusViewColor(pageName);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending exposure report so a view that has left the window does not send it.
        removeCallbacks(statisticsRunnable);
    }

    /**
     * The entity is stored before binding so later click and statistics calls use the same entity
     * that was drawn.
     */
    public void setData(HomeItemEntity homeItemEntity){
        this.homeItemEntity = homeItemEntity;
        bindEntity(homeItemEntity);
    }
}
