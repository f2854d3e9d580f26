/*
 * Lays out five video tiles in one block and fills them from a HomeItemData list by position, with
 * index 0 going to the first tile and index 4 to the fifth. Only a list of five or more entries is
 * bound. Key handling on the first, third and fifth tiles overrides D-pad focus moves at the
 * block's edges and across its internal gap. One call copies the statistics values to every tile.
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

public class HomeVideoBlockContentView extends KSBringToFrontRelative implements View.OnKeyListener{

    public HomeVideoBlockContentItemView firstItem;
    public HomeVideoBlockContentItemView secondItem;
    public HomeVideoBlockContentItemView thirdItem;
    public HomeVideoBlockContentItemView fourthItem;
    public HomeVideoBlockContentItemView fifthItem;
    public List<HomeItemData> itemDataList;

    public HomeVideoBlockContentView(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout is inflated and the whole tree is scaled before the tiles are looked up. The
     * block itself is not focusable, so focus lands on the tiles and not on the container. Only
     * the three tiles whose moves are overridden get the key listener.
     */
    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_video_block_content,this);
        setFocusable(false);
        setOnClickListener(null);
        ScreenScaler.scaleViewTree(this);
        firstItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_content_item_1);
        secondItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_content_item_2);
        thirdItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_content_item_3);
        fourthItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_content_item_4);
        fifthItem = (HomeVideoBlockContentItemView) findViewById(R.id.home_video_block_content_item_5);
        thirdItem.setOnKeyListener(this);
        firstItem.setOnKeyListener(this);
        fifthItem.setOnKeyListener(this);
    }

    /**
     * The list is stored before the size check, so bindItem always reads the latest list. A list
     * of four or fewer entries binds nothing, and every tile keeps its earlier content.
     */
    public final void bindData(List<HomeItemData> homeItemDataList) {
        itemDataList = homeItemDataList;
        if (homeItemDataList  == null || homeItemDataList.size() < 5){
        }else {
            bindItem(firstItem, 0);
            bindItem(secondItem, 1);
            bindItem(thirdItem, 2);
            bindItem(fourthItem, 3);
            bindItem(fifthItem, 4);
        }
    }

    public void setData(List<HomeItemData> list){
        bindData(list);
    }

    /**
     * A null holder or a holder with no entities is skipped, so one bad position leaves only its
     * own tile unchanged while the other tiles still bind.
     */
    public final void bindItem(HomeVideoBlockContentItemView item, int position) {
        HomeItemData homeItemData = CollectionUtils.getOrDefault(itemDataList, position, null);
        if (homeItemData == null || CollectionUtils.isEmpty(homeItemData.getData())) {
        } else {
            item.setData(homeItemData,position);
        }
    }

    // 首个单元左移、末个单元右移交由 FocusUtils 处理，第三个单元右移跳到第四个
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Key-up and every other key return false, so the
        // default focus search still runs for them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.home_video_block_content_item_1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Whether the key is consumed depends on the helper's result, so a false result
                // lets the default left move proceed.
                return FocusNavUtil.moveBackwardAtStart(v);

            }
            if (v.getId() == R.id.home_video_block_content_item_3 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The result of requestFocus is ignored and the key is always consumed, so the
                // default search never picks a different target from here.
                fourthItem.requestFocus();
                return true;
            }
            if (v.getId() == R.id.home_video_block_content_item_5 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The helper is given 0 and true, and its result decides whether the key is
                // consumed.
                return FocusNavUtil.moveForwardIfLast(v, 0, true);
            }
        }
        return false;
    }

    /**
     * Sends the same six values to all five tiles, which the constructor has already looked up in
     * initView.
     */
    public void setStatisticsData(String function, String navId, String navName, String level, String rowId, String rowName) {
        firstItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        secondItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        thirdItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        fourthItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
        fifthItem.setStatisticsData(function, navId, navName, level, rowId, rowName);
    }
}
