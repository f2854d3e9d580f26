/*
 * Shows a horizontal row of up to three fixed-size cards, each a
 * HomeVideoHorizontalThreeFixedItemView, in a row 314 high. The adapter limit of three is set
 * before the adapter is applied. Binding passes the row's statistics strings and then the item at
 * that position to each card.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeVideoHorizontalThreeFixedRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeVideoHorizontalThreeFixedRowView(Context context) {
        super(context);

        setItemHeight(314);
        setScrollable(true);
        ItemAdapter baseAdapter = new ItemAdapter();
        // Caps the adapter at three cards, whatever the list length.
        baseAdapter.setMaxCount(3);
        setAdapter(baseAdapter);
        setItemSpacing(-28);

        applyAdapter();
    }

    public void setViewType(int viewType) {
    }

    public class ItemAdapter extends RowAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeVideoHorizontalThreeFixedItemView) holder.itemView).setStatisticsData(
                    navId, pageName, blockName, itemName, extraInfo, HomeVideoHorizontalThreeFixedRowView.this.position);
            ((HomeVideoHorizontalThreeFixedItemView) holder.itemView).setData(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            HomeVideoHorizontalThreeFixedItemView itemView = new HomeVideoHorizontalThreeFixedItemView(viewGroup.getContext());
            return new ItemViewHolder(itemView);
        }
    }
}
