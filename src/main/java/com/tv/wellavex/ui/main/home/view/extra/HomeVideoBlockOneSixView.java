/*
 * Binds seven video tiles to positions 0 to 6 of a HomeItemData list and controls D-pad focus at
 * three of them. Any non-null list is bound, with no minimum size, and bindItem fills or skips
 * each tile on its own. Left from the first tile and right from the seventh go through
 * FocusNavUtil, and right from the fourth tile jumps to the fifth. Statistics values are copied to
 * all seven tiles.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBringToFrontRelative;

import app.util.FocusNavUtil;
import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class HomeVideoBlockOneSixView extends KSBringToFrontRelative implements View.OnKeyListener {


    public HomeVideoBlockContentItemView firstItem;
    public HomeVideoBlockContentItemView secondItem;
    public HomeVideoBlockContentItemView thirdItem;
    public HomeVideoBlockContentItemView fourthItem;
    public HomeVideoBlockContentItemView fifthItem;
    public HomeVideoBlockContentItemView sixthItem;
    public HomeVideoBlockContentItemView seventhItem;
    public List<HomeItemData> itemDataList;

    public HomeVideoBlockOneSixView(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated and scaled before the seven lookups. The block is not focusable, so
     * focus lands on the tiles. Only the fourth, first and seventh tiles get the key listener,
     * because only their moves are overridden.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_video_block_one_six, this);
        setFocusable(false);
        setOnClickListener(null);
        ScreenScaler.scaleViewTree(this);
        firstItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_1);
        secondItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_2);
        thirdItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_3);
        fourthItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_4);
        fifthItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_5);
        sixthItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_6);
        seventhItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_one_six_item_7);
        fourthItem.setOnKeyListener(this);
        firstItem.setOnKeyListener(this);
        seventhItem.setOnKeyListener(this);
    }

    /**
     * The list is stored before the null check so bindItem reads it. A null list binds nothing,
     * while any other list is tried at all seven positions.
     */
    public final void bindData(List<HomeItemData> homeItemDataList) {
        itemDataList = homeItemDataList;
        if (homeItemDataList == null) {

        } else {
            bindItem(firstItem, 0);
            bindItem(secondItem, 1);
            bindItem(thirdItem, 2);
            bindItem(fourthItem, 3);
            bindItem(fifthItem, 4);
            bindItem(sixthItem, 5);
            bindItem(seventhItem, 6);
        }
    }

    public void setData(List<HomeItemData> list) {
        String message = "HomeVideoBlockOneSixView setData itemData.size =  " + list.size();
        bindData(list);
    }

    /**
     * A tile is filled only when getOrDefault gives a holder with at least one entity. Otherwise
     * it keeps its earlier content, and the other positions are still tried.
     */
    public final void bindItem(HomeVideoBlockContentItemView item, int position) {
        HomeItemData homeItemData = CollectionUtils.getOrDefault(itemDataList, position, null);
        if (homeItemData == null || CollectionUtils.isEmpty(homeItemData.getData())) {
        } else {
            item.setData(homeItemData, position);
        }
    }

    /**
     * Sends the same six values to all seven tiles, which initView has looked up.
     */
    public void setStatisticsData(String function, String navId, String navName, String level, String rowId, String rowName) {
        firstItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        secondItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        thirdItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        fourthItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        fifthItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        sixthItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        seventhItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Every other case returns false so the default focus
        // search runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.home_video_block_one_six_item_1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Whether the key is consumed depends on the helper's result.
                return FocusNavUtil.moveBackwardAtStart(v);
            }
            if (v.getId() == R.id.home_video_block_one_six_item_4 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right from the fourth tile is forced onto the fifth. The key is always consumed,
                // and the result of requestFocus is not checked.
                fifthItem.requestFocus();
                return true;
            }
            if (v.getId() == R.id.home_video_block_one_six_item_7 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // For the seventh tile, the helper gets 0 and true, and its result decides whether
                // the key is consumed.
                return FocusNavUtil.moveForwardIfLast(v, 0, true);
            }
        }
        return false;
    }
}
