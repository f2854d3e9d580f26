/*
 * A scrollable row of SportHorizontalThreeItemView tiles over home item data. The adapter's
 * maximum count is set to 3. At bind time the row copies its own statistics fields into each tile
 * and then binds the item. As a result, the tile's delayed exposure report and its click report
 * both read this row's values.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class SportHorizontalThreeFixedRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    public SportHorizontalThreeFixedRowView(Context context) {
        super(context);
        setItemHeight(222);
        setScrollable(true);
        RowAdapter adapter = new ThreeItemAdapter();
        // Caps the adapter at three items, matching the fixed three-tile layout.
        adapter.setMaxCount(3);
        setAdapter(adapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    public class ThreeItemAdapter extends RowAdapter {
        /**
         * The row's navId, pageName, blockName, itemName, extraInfo and position are passed in
         * that order as the tile's pageId, pageName, position, rowId, rowName and rowPosition.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SportHorizontalThreeItemView)holder.itemView).setStatisticsData(SportHorizontalThreeFixedRowView.this.navId,
                    SportHorizontalThreeFixedRowView.this.pageName,SportHorizontalThreeFixedRowView.this.blockName,
                    SportHorizontalThreeFixedRowView.this.itemName,SportHorizontalThreeFixedRowView.this.extraInfo,
                    SportHorizontalThreeFixedRowView.this.position);
            ((SportHorizontalThreeItemView) holder.itemView).setData(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SportHorizontalThreeItemView itemView = new SportHorizontalThreeItemView(getContext());
            return new ItemViewHolder(itemView);
        }
    }
}
