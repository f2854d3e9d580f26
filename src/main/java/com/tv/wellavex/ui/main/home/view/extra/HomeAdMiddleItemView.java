/*
 * A focusable card laid out like the large ad card but lower, showing one home item as a wide,
 * short poster with a corner tag and a bottom info strip, all built in code and sized through
 * ScreenScaler. setData fills the children from a HomeItemEntity and schedules an exposure report
 * two seconds later. Rebinding or detaching first cancels any pending report. Focus zooms the
 * card, OK sends click statistics and opens the item, and left, right and down go to FocusNavUtil.
 * setStatisticsData supplies the fields that the report map combines with the bound item's data.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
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
import app.util.image.ImageLoader;

public class HomeAdMiddleItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView posterView;
    public ImageView tagIcon;
    public HomeBottomView bottomView;
    /**
     * Pending exposure report; each non-null setData cancels the old one and replaces it.
     */
    public Runnable statsTask;

    /**
     * Null until setData gets a non-null model. onOkKey does nothing while it is null, and
     * getStatisticsArrayMap reads it without a check.
     */
    public HomeItemEntity itemData;

    public HomeAdMiddleItemView(Context context) {
        this(context, null);
    }

    public HomeAdMiddleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdMiddleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public void initView() {
        // The card is 1772 by 168 design units around a centered 1764 by 160 poster, leaving 4
        // units on each side.
        ScreenScaler.setLayoutSize(this, 1772, 168);

        setGravity(Gravity.CENTER);

        posterView = new ImageView(getContext());
        RelativeLayout.LayoutParams posterLayoutParams = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(1764), ScreenScaler.scaleHeight(160));
        posterLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(posterView, posterLayoutParams);

        tagIcon = new ImageView(getContext());
        RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(60), ScreenScaler.scaleHeight(32));
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // These margins are plain pixel values, unlike the sizes, which go through ScreenScaler.
        cornerParams.setMargins(0, 14, 14, 0);
        addView(tagIcon, cornerParams);

        bottomView = new HomeBottomView(getContext());
        RelativeLayout.LayoutParams bottomViewLayoutParams = new RelativeLayout.LayoutParams(ScreenScaler.scaleWidth(1764), RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomViewLayoutParams.setMargins(0, 0, 0, 4);
        addView(bottomView, bottomViewLayoutParams);

        setKsBaseFocusInterface(this);
    }

    public void setData(HomeItemEntity model) {
        if (model != null) {
            this.itemData = model;
            if (posterView != null) {
                String picUrl = model.getPic();
                // Keeps only the part before the first "!": "b.png!small" gives "b.png".
                if (picUrl.contains("!")) {
                    picUrl = picUrl.substring(0, picUrl.indexOf("!"));
                }
                ImageLoader.loadImage(picUrl, posterView, R.mipmap.pic_default_home_3);
            }

            if (tagIcon != null) {
                PlayUtils.loadCornerImage(model.getTag(), model.getPlay_source(), tagIcon);
            }

            if (bottomView != null) {
                // Without a view object, the strip gets empty strings for the drm info and the
                // score.
                if(model.getView() != null) {
                    bottomView.setData(model.getCustomizeTag(), model.getView().getDrm_info(), model.getView().getScore(), model.getBriefIntroduction());
                }else{
                    bottomView.setData(model.getCustomizeTag(), "", "", model.getBriefIntroduction());
                }

            }

            // Cancels the previous item's report so a recycled card reports only its latest item.
            removeCallbacks(statsTask);
            statsTask = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav",

                    System.currentTimeMillis(), getStatisticsArrayMap());

            // The report fires only if the card stays bound for 2000 ms.
            postDelayed(statsTask, 2000);
        }
    }

    @Override
    public void onFocusGained() {
        // Focus scales the card to 1.03 times its size, and losing focus reverses it.
        ViewAnimations.zoomIn(this, 1.03f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.03f);
    }

    @Override
    public boolean onOkKey() {
        // Without bound data, OK is still consumed but nothing is sent or opened.
        if (itemData != null) {

            // Here the ixId click goes out before the action report, and the item opens after
            // both.
            StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem, itemData.getIxId(), this);
            StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click",

                    System.currentTimeMillis(), getStatisticsArrayMap());

            HomeItemJumper.getInstance().openHomeItem(itemData, getContext());
        }

        return true;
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching cancels a pending exposure, so a card removed within two seconds of binding is
        // never reported.
        removeCallbacks(statsTask);
    }

    @Override
    public void setStatisticsData(String navId, String navName, String navPosition, String rowId,
                                  String modelName, String modelPosition) {
        super.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
        // The focus color follows the navigation id.
        setFocusViewColor(navId);
    }

    public ArrayMap<String, String> getStatisticsArrayMap() {

        // Pairs the inherited statistics fields and the item fields with the report keys. It is
        // called only from the report paths, which run after itemData is set.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "nav_content");
        map.put("nav_id", statisticsPage);
        map.put("nav_name", statisticsArea);
        map.put("nav_position", statisticsBlock);
        map.put("row_id", statisticsItem);
        map.put("model_name", statisticsAction);
        map.put("model_position", statisticsExtra);
        map.put("content_position", itemData.getPosition());
        map.put("content_id", itemData.getAid());
        map.put("content_name", itemData.getTitle());
        map.put("cid", itemData.getCid());
        map.put("source", itemData.getIs_aqyplayer());
        map.put("strategy_id", itemData.getAlgorithmId());
        return map;
    }

}
