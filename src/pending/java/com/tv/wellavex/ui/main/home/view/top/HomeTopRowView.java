/*
 * Builds a horizontal home row of HomeTopItemView tiles, optionally preceded by a header at index
 * 0. setData inserts a null placeholder for that header, and the adapter gives each position its
 * own view type, so onCreateViewHolder receives the position and picks header or tile from it.
 * setNavId and setRowData pass the nav id and row type into the adapter, which hands the row type
 * and stats key to each tile it creates; the row type also picks the header layout. Up presses the
 * row does not handle post TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;

import java.util.List;

import app.event.AppEventBus;
import unnamed.LogUtil;
import app.device2.ScreenAdapter;

public class HomeTopRowView extends KSBaseRowView<HomeItemDataVM> {
    private static final String TAG = HomeTopRowView.class.getSimpleName();
    private boolean showTopPlaceholder;
    private String navId;

    public HomeTopRowView(Context context) {
        this(context, false);
    }

    public HomeTopRowView(Context context, boolean showTopTopPlaceholder) {
        super(context);
        this.showTopPlaceholder = showTopTopPlaceholder;
        setRowHeight(438)
                .setFocusMemory(true)
                .setRowAdapter(new HomeTopRowAdapter())
                .setItemSpace(-228 / 8)
                .build();
    }

    @Override
    public void setNavId(String navId) {
        this.navId = navId;
    }

    /**
     * Uses navId as last set, so setNavId must come first for the adapter to receive it.
     */
    public void setRowData(String rowType) {
        rowAdapter.setStatisticsData(navId, rowType);
    }

    @Override
    public void setData(String title, List<HomeItemDataVM> data) {
        // 首位插入空占位项，用于显示顶部视图
        if(showTopPlaceholder && data.get(0) != null) data.add(0, null);
        super.setData(title, data);
    }

    public class HomeTopRowAdapter extends BaseRowAdapter {
        private String rowType;
        private String statsKey;  //上报标签

        public HomeTopRowAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            ItemHolder h;
            try {
                if (showTopPlaceholder && position == 0) {
                    // Row type "25" gets the two-button layout, scaled for the screen; any other
                    // row type gets a SearchNearbyView.
                    if (String.valueOf(25).equals(rowType)) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_top_two_button, parent, false);
                        ScreenAdapter.scaleLayout(view);
                        h = new ItemHolder(view);
                    } else {
                        h = new ItemHolder(new SearchNearbyView(HomeTopRowView.this.getContext()));
                    }
                } else {
                    HomeTopItemView itemView;
                    // A pic type of "0" builds the tile with true; any other pic type, or missing
                    // item data, builds it with false.
                    if (dataList.get(position).getHomeItemData() != null && dataList.get(position).getHomeItemData().getPic_type().equals("0")) {
                        itemView = new HomeTopItemView(parent.getContext(), true);
                    } else {
                        itemView = new HomeTopItemView(parent.getContext(), false);
                    }
                    itemView.setStatisticsData(rowType, statsKey);
                    h = new ItemHolder(itemView);
                }
            } catch (Exception e) {
                LogUtil.error(TAG, e);
                h = new ItemHolder(new View(getContext()));
            }
            return h;
        }

        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only tiles are bound; the header and fallback views get no data.
            if (holder.itemView instanceof HomeTopItemView) {
                ((HomeTopItemView) holder.itemView).setData(dataList.get(position));
                ((HomeTopItemView) holder.itemView).setPosition(position);
            }
        }

        @Override
        public void setStatisticsData(String rowType, String staticsKey) {
            this.rowType = rowType;
            this.statsKey = staticsKey;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the base row handles are consumed as it decides; of the rest, a DPAD_UP down event
        // is consumed after posting the event, and anything else is returned as unhandled.
        if (!super.dispatchKeyEvent(event)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
            } else {
                return false;
            }
        }
        return true;
    }
}
