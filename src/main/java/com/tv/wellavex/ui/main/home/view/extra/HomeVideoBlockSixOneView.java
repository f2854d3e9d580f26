/*
 * Lays out seven content tiles from an XML layout and fills them from a list of home items in
 * order, with index 0 going to the first tile through index 6 going to the seventh. setData stores
 * the list and binds each tile by position. A tile is skipped when its entry is missing or has no
 * inner data. onKey takes over D-pad moves at three tile edges that default focus search would not
 * handle as wanted. setStatisticsData passes the same six values to every tile.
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

public class HomeVideoBlockSixOneView extends KSBringToFrontRelative implements View.OnKeyListener {

    public HomeVideoBlockContentItemView firstItemView;
    public HomeVideoBlockContentItemView secondItemView;
    public HomeVideoBlockContentItemView thirdItemView;
    public HomeVideoBlockContentItemView fourthItemView;
    public HomeVideoBlockContentItemView fifthItemView;
    public HomeVideoBlockContentItemView sixthItemView;
    public HomeVideoBlockContentItemView seventhItemView;

    /**
     * Last list passed to setData; bindItem reads from it by index.
     */
    public List<HomeItemData> dataList;

    public HomeVideoBlockSixOneView(Context context) {
        super(context);

        initViews();
    }

    public final void bindItem(HomeVideoBlockContentItemView v, int position) {
        // Looks up the entry at this index with null as the fallback. Either a null result or an
        // entry with empty inner data leaves the tile as it was, so a four-item list leaves tiles
        // five to seven unchanged.
        HomeItemData item = CollectionUtils.getOrDefault(dataList, position, null);

        if (item == null || CollectionUtils.isEmpty(item.getData())) {
            return;
        }

        v.setData(item, position);
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_video_block_six_one_view, this);

        // Keeps the container itself out of the focus chain so focus lands on the individual
        // tiles.
        setFocusable(false);
        setOnClickListener(null);

        // Scales the inflated tree before the tile lookups that follow.
        ScreenScaler.scaleViewTree(this);

        firstItemView = findViewById(R.id.home_video_block_six_one_first_view);
        secondItemView = findViewById(R.id.home_video_block_six_one_second_view);
        thirdItemView = findViewById(R.id.home_video_block_six_one_third_view);
        fourthItemView = findViewById(R.id.home_video_block_six_one_fourth_view);
        fifthItemView = findViewById(R.id.home_video_block_six_one_fifth_view);
        sixthItemView = findViewById(R.id.home_video_block_six_one_sixth_view);
        seventhItemView = findViewById(R.id.home_video_block_six_one_seventh_view);

        // Only the first, fourth and seventh tiles get this listener, since those are the only
        // tiles onKey handles.
        firstItemView.setOnKeyListener(this);
        fourthItemView.setOnKeyListener(this);
        seventhItemView.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up events fall through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int id = view.getId();

            if (id == R.id.home_video_block_six_one_first_view
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return FocusNavUtil.moveBackwardAtStart(view);
            }

            if (id == R.id.home_video_block_six_one_fourth_view
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from the fourth tile is sent straight to the third tile and consumed,
                // instead of leaving the choice to focus search.
                thirdItemView.requestFocus();
                return true;
            }

            if (id == R.id.home_video_block_six_one_seventh_view
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return FocusNavUtil.moveForwardIfLast(view, 0, true);
            }
        }

        // Any other key or tile returns false so normal focus handling continues.
        return false;
    }

    public final void bindDataList(List<HomeItemData> dataList) {
        this.dataList = dataList;

        // A null list binds nothing, so the tiles keep whatever they showed before.
        if (this.dataList != null) {
            bindItem(firstItemView, 0);
            bindItem(secondItemView, 1);
            bindItem(thirdItemView, 2);
            bindItem(fourthItemView, 3);
            bindItem(fifthItemView, 4);
            bindItem(sixthItemView, 5);
            bindItem(seventhItemView, 6);
        }
    }

    public void setData(List<HomeItemData> dataList) {
        bindDataList(dataList);
    }

    public void setStatisticsData(String page, String area, String block, String item, String action, String extra) {
        firstItemView.setStatisticsData(page, area, block, item, action, extra);
        secondItemView.setStatisticsData(page, area, block, item, action, extra);
        thirdItemView.setStatisticsData(page, area, block, item, action, extra);
        fourthItemView.setStatisticsData(page, area, block, item, action, extra);
        fifthItemView.setStatisticsData(page, area, block, item, action, extra);
        sixthItemView.setStatisticsData(page, area, block, item, action, extra);
        seventhItemView.setStatisticsData(page, area, block, item, action, extra);
    }
}
