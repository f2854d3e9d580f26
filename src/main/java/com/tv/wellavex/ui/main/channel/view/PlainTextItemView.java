/*
 * Focusable text-only tile: initView builds a centred single-line title on a translucent
 * background in code, and setData shows the bound item's title and schedules an exposure report
 * two seconds later. Focus zoom, key navigation, the OK-key click flow and the statistics map
 * follow the same pattern as ChannelTopItemView, reading every item field through
 * itemVM.getModel().
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

import app.net.StatisticsApi;
import app.util.FocusNavUtil;
import app.util.HomeItemJumper;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

/**
 * 只显示标题文字的条目view
 */
public class PlainTextItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    /**
     * Bound view model; null until setData gets a non-null value, and onOkKey checks for that.
     */
    public HomeAppItemVM itemVM;
    public TextView titleView;
    /**
     * Pending exposure report, cancelled on rebinding and on detach.
     */
    public Runnable statisticsTask;

    public PlainTextItemView(Context context) {
        this(context, null);
    }

    public PlainTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setFocusable(true);
        setKsBaseFocusInterface(this);
        // Tile of 272 x 108 design units; the 264 x 100 title set below leaves a 4-unit margin on
        // each side once centred.
        ScreenScaler.setLayoutSize(this, 272, 108);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // One line about 7 ems wide, cut with an ellipsis at the end when longer.
        titleView.setEms(7);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ScreenScaler.setScaledTextSize(titleView, 38);
        // Opaque light grey text; the background set below is white at alpha 0x1A, about 10%
        // opacity.
        titleView.setTextColor(Color.parseColor("#FFEEEEEE"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getLayoutParams());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleView, layoutParams);
        ScreenScaler.setLayoutSize(titleView, 264, 100);
        titleView.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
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
    public boolean onOkKey() {
        // Always consumes the key; with a bound item it sends the main statistic, tracks param1,
        // opens the item and then sends the click event.
        if (itemVM != null) {
            StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, itemVM.getModel().getIxId(), this);
            reportEntityParam(itemVM.getModel());
            HomeItemJumper.getInstance().openHomeItem(itemVM.getModel(), getContext());
            //开始上报统计数据
            StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav",
                    "click", System.currentTimeMillis(), getStatisticsArrayMap());
        }
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(statisticsTask);
    }

    public void setData(HomeAppItemVM itemVM) {
        // A null view model keeps the old title and any pending report.
        if (itemVM == null) return;
        this.itemVM = itemVM;
        titleView.setText(itemVM.getModel().getTitle());
        // Cancelling first leaves at most one pending report per tile: bound at 0 ms and rebound
        // at 1500 ms, the first is dropped and one fires at 3500 ms.
        removeCallbacks(statisticsTask);
        postDelayed(statisticsTask = () -> {
            StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav",
                    System.currentTimeMillis(), getStatisticsArrayMap());
        }, 2000);
    }

    @Override
    public void setStatisticsData(String statisticsPage, String statisticsArea, String statisticsBlock, String statisticsItem, String statisticsAction, String statisticsExtra) {
        super.setStatisticsData(statisticsPage, statisticsArea, statisticsBlock, statisticsItem, statisticsAction, statisticsExtra);
        // The page id also picks the focus colour.
        setFocusViewColor(statisticsPage);
    }

    public final void reportEntityParam(HomeItemEntity entity) {
        StatsTracker.getInstance().trackEvent(entity.getParam1());
    }

    /**
     * Reads itemVM, so it runs only after setData has bound one; keys follow the same mapping as
     * ChannelTopItemView.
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
        arrayMap.put("content_position", itemVM.getModel().getPosition());
        arrayMap.put("content_id", itemVM.getModel().getAid());
        arrayMap.put("content_name", itemVM.getModel().getTitle());
        arrayMap.put("cid", itemVM.getModel().getCid());
        arrayMap.put("source", itemVM.getModel().getIs_aqyplayer());
        arrayMap.put("strategy_id", itemVM.getModel().getAlgorithmId());
        return arrayMap;
    }
}
