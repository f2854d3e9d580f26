/*
 * Lays out a scrollable home row of up to six HomeClassifyItemView tiles. Each row entry binds its
 * first item view model's model to one tile.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

/**
 * 首页的导航一行的视图
 */

public class HomeClassifyRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    /**
     * The item height of 98 matches the tile height set in HomeClassifyItemView. The spacing of
     * -28 overlaps neighbouring tiles, and applyAdapter runs last, after every setting is in
     * place.
     */
    public HomeClassifyRowView(Context context) {
        super(context);
        setItemHeight(98);
        setScrollable(true);
        RowAdapter rowAdapter = new ClassifyAdapter();
        rowAdapter.setMaxCount(6);
        setAdapter(rowAdapter);
        setItemSpacing(-28);

        applyAdapter();
    }

    public class ClassifyAdapter extends RowAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof HomeClassifyItemView) {
                ((HomeClassifyItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, HomeClassifyRowView.this.position);
                ((HomeClassifyItemView) holder.itemView).setData(items.get(position).getItemVMS().get(0).getModel());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new HomeClassifyItemView(parent.getContext()));
        }
    }
}
