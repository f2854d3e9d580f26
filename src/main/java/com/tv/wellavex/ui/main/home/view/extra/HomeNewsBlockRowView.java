/*
 * Builds a scrollable home row of up to three news tiles, where each entry's first entity picks
 * the tile type. A pic type of 1 gives HomeNewsView, 2 gives the wide HomeNewsBlockPicItemView,
 * and any other value the standard HomeNewsBlockItemView. getItemViewType and onBindViewHolder
 * derive the type from the same entry, so the view cast on bind is the one created for that type.
 * Statistics names reach the adapter through setNavId followed by setRowData, and setRowData reads
 * the id that setNavId stored, so the calls must come in that order.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.view.extra.news.HomeNewsView;

import app.zip.collection.CollectionUtils;

import java.util.List;

/**
 * 首页新闻推荐模块
 */

public class HomeNewsBlockRowView extends KSBaseRowView<HomeItemData> {

    /**
     * The item height of 234 matches both news tile heights. Negative spacing overlaps the tiles,
     * and the adapter is applied only after it is configured.
     */
    public HomeNewsBlockRowView(Context context) {
        super(context);
        setItemHeight(234);
        setScrollable(true);
        RowAdapter rowAdapter = new BlockAdapter();
        rowAdapter.setMaxCount(3);
        setAdapter(rowAdapter);
        setItemSpacing(-28);

        applyAdapter();
    }

    @Override
    public void setData(String title, List<HomeItemData> items) {
        recyclerView.setSelectedPosition(0);
        super.setData(title, items);
    }

    public String rowNavId;

    @Override
    public void setNavId(String navId) {
        rowNavId = navId;
    }

    /**
     * Sends the stored nav id and the given item name to the adapter as its page and area names.
     */
    public void setRowData(String itemName) {
        adapter.bindStatistics(rowNavId, itemName);
    }

    public class BlockAdapter extends RowAdapter {

        /**
         * Given to every tile on bind. Tiles bound before bindStatistics runs receive null names.
         */
        public String pageName;
        public String areaName;

        @Override
        public void bindStatistics(String pageName, String areaName) {
            this.pageName = pageName;
            this.areaName = areaName;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeItemData rhit = CollectionUtils.getOrDefault(items, position, null);
            if (rhit == null || CollectionUtils.isEmpty(rhit.getData())) {
                return;
            }
            switch (getItemViewType(position)) {
                case 1:
                    ((HomeNewsView) holder.itemView).setData(rhit.getData().get(0));
                    ((HomeNewsView) holder.itemView).setStatisticsData(pageName, areaName);
                    break;
                case 2:
                    ((HomeNewsBlockPicItemView) holder.itemView).setData(rhit.getData().get(0));
                    ((HomeNewsBlockPicItemView) holder.itemView).setStatisticsData(pageName, areaName);
                    break;

                case 0:
                default:
                    ((HomeNewsBlockItemView) holder.itemView).setData(rhit.getData().get(0));
                    ((HomeNewsBlockItemView) holder.itemView).setStatisticsData(pageName, areaName);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {

            HomeItemData rhit = CollectionUtils.getOrDefault(items, position, null);
            if (rhit == null || CollectionUtils.isEmpty(rhit.getData())) {
                return 0;
            }

            // The type is the first entity's pic type as an integer; a non-numeric value counts
            // as type 0.
            try {
                // For example, a pic type of "2" parses to 2 and selects the wide picture tile. A
                // pic type of "5" parses to 5, which onCreateViewHolder and onBindViewHolder both
                // route to the standard tile.
                return Integer.parseInt(rhit.getData().get(0).getPic_type("0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case 1:
                    return new ItemViewHolder(new HomeNewsView(parent.getContext()));
                case 2:
                    return new ItemViewHolder(new HomeNewsBlockPicItemView(parent.getContext()));
                case 0:
                    new ItemViewHolder(new HomeNewsBlockItemView(parent.getContext()));
            }
            return new ItemViewHolder(new HomeNewsBlockItemView(parent.getContext()));
        }
    }
}
