/*
 * Lays out a row of up to six StarItemView cells at the cell's height of 334 with a spacing of -8.
 * Each binding passes the row's statistics context before the data, because StarItemView.setData
 * reads those statistics fields.
 */
package com.tv.wellavex.ui.main.child.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

/*
 *  首页 明星 页面
 */
public class StarRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public StarRowView(Context context) {
        super(context);
        setItemHeight(334);
        StarAdapter adapter = new StarAdapter();
        // No more than six cells are shown, however many entries the row holds.
        adapter.setMaxCount(6);
        setAdapter(adapter);
        setItemSpacing(-8);
        applyAdapter();
    }

    public class StarAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            StarItemView itemView = new StarItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        /**
         * setStatisticsData must precede setData, since setData picks the focus mark from
         * statisticsPage and schedules an exposure that uses the statistics map.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((StarItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, StarRowView.this.position);
            ((StarItemView) holder.itemView).setData(items.get(position));
        }
    }
}
