/*
 * A focusable poster cell showing a title and image from a HomeItemEntity, with a focus mark whose
 * background depends on whether the statistics page is 125. The view registers itself as its own
 * focus callback, so each focus change is routed to the zoom-in or zoom-out and mark toggling. OK
 * reports a click through two statistics channels and then opens the item. Each setData call
 * schedules an exposure report 2000 ms later; the pending report is cancelled on rebind and on
 * detach. setStatisticsData must come before setData, because setData and the statistics map read
 * the statistics fields.
 */
package com.tv.wellavex.ui.main.child.view.extra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

/*
 *  首页 明星 页面
 */
public class StarItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView posterView;
    public TextView titleView;
    public View focusMark;
    public HomeItemEntity itemEntity;
    /**
     * This holds the pending exposure report so that it can be cancelled.
     */
    public Runnable statRunnable;

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
        focusMark.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
        focusMark.setVisibility(INVISIBLE);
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
     * The constructor builds the layout and registers the view as its own focus callback.
     */
    public StarItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean onOkKey() {
        // This requires setData to have run first, because itemEntity is read here and in
        // getStatisticsArrayMap. The key is always consumed.
        StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem, itemEntity.getIxId(), this);
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
        HomeItemJumper.getInstance().openHomeItem(itemEntity, getContext());
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        View rootView = inflateLayout(2131427547);
        ScreenScaler.scaleViewTree(rootView);
        // The cell is fixed at 292 by 334 after the inflated tree is scaled.
        ScreenScaler.setLayoutSize(this, 292, 334);

        focusMark = findViewById(2131231190);
        posterView = (ImageView) findViewById(2131231937);
        titleView = (TextView) findViewById(2131232439);

        // Registering itself makes onFocusChange below call this view's onFocusGained and
        // onFocusLost.
        this.setKsBaseFocusInterface(this);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setStatisticsData(String navId, String navName, String navPosition, String rowId, String modelName, String modelPosition) {
        super.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
        setFocusViewColor(navId);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        KSBaseView.FocusCallback focusInterface = this.focusCallback;
        if (focusInterface != null) {
            if (hasFocus) {
                focusInterface.onFocusGained();
            } else {
                focusInterface.onFocusLost();
            }
        }
    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM itemDataVM) {
        HomeAppItemVM appItemVM = itemDataVM.getItemVMS().get(0);
        itemEntity = appItemVM.getModel();
        titleView.setText(itemEntity.getTitle());
        ImageLoader.displayImageWithPlaceholder(itemEntity.getPic(), posterView, 2131165382);
        // An empty page skips the parse. A page that is not numeric makes Integer.parseInt throw,
        // and page 125 selects the other background.
        if (!TextUtils.isEmpty(statisticsPage) && Integer.parseInt(statisticsPage) == 125) {
            BackgroundUtil.setBackgroundResource(focusMark, 2131165576);
        } else {
            BackgroundUtil.setBackgroundResource(focusMark, 2131165589);
        }
        // Cancelling first means that if the view is rebound within 2000 ms, only the latest
        // binding is reported as exposed.
        removeCallbacks(statRunnable);
        postDelayed(statRunnable = () -> StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap()), 2000);
    }

    public ArrayMap<String, String> getStatisticsArrayMap() {
        // A new map is built on each call from the current statistics fields and itemEntity, so it
        // reflects the binding at the moment the report fires.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("function", "nav_content");
        arrayMap.put("nav_id", statisticsPage);
        arrayMap.put("nav_name", statisticsBlock);
        arrayMap.put("nav_position", statisticsArea);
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
        // A report still pending is dropped once the view leaves the window.
        removeCallbacks(statRunnable);
    }
}
