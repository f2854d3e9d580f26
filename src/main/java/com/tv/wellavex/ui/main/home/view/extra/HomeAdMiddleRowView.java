/*
 * A horizontally scrollable row of middle ad cards, with a max count of 1 and an item height of
 * 168 that matches the card's design height. Its inner Adapter creates HomeAdMiddleItemView cards.
 * On bind it gives each card the row's statistics context, including this row's position, before
 * setting the card's model.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAdMiddleRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAdMiddleRowView(Context context) {
        super(context);

        setItemHeight(168);
        setScrollable(true);

        Adapter mAdapter = new Adapter();
        mAdapter.setMaxCount(1);
        setAdapter(mAdapter);
        setItemSpacing(-70);
        applyAdapter();
    }

    public class Adapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        /**
         * HomeAdMiddleRowView.this.position is the row's own position, because plain position here
         * is the bound item's index.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((HomeAdMiddleItemView) viewHolder.itemView).setStatisticsData(navId,
                    pageName,
                    blockName,
                    itemName,
                    extraInfo,
                    HomeAdMiddleRowView.this.position);

            HomeAppRowVM.HomeAppItemDataVM data = items.get(position);
            // Only the first item VM of each entry is shown, so getItemVMS must not be empty.
            HomeAppItemVM itemVM = data.getItemVMS().get(0);
            ((HomeAdMiddleItemView) viewHolder.itemView).setData(itemVM.getModel());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            HomeAdMiddleItemView itemView = new HomeAdMiddleItemView(viewGroup.getContext());

            return new ItemViewHolder(itemView);
        }
    }
}
