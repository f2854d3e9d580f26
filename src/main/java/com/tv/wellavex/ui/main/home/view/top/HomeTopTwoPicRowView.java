/*
 * Lays out a scrollable row of at most two HomeTopTwoPicItemView tiles. Each tile receives the
 * row's statistics fields and the model of the first item in one data entry.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.zip.collection.CollectionUtils;

public class HomeTopTwoPicRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

	public HomeTopTwoPicRowView(Context context) {
		super(context);
		// The 374 height matches the height each tile gives itself; the adapter is capped at two
		// entries and set before applyAdapter, with a spacing of -28 between items.
		setItemHeight(374);
		setScrollable(true);
		RowAdapter adapter = new ItemAdapter();
		adapter.setMaxCount(2);
		setAdapter(adapter);
		setItemSpacing(-28);
		applyAdapter();
	}

	public class ItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// A holder is left unbound when its view is not a tile, when getOrNull yields null for
			// the position, or when the entry has no item models.
			if (!(holder.itemView instanceof HomeTopTwoPicItemView)) return;
			HomeAppRowVM.HomeAppItemDataVM item = CollectionUtils.getOrNull(items, position);
			if (item == null || CollectionUtils.isEmpty(item.getItemVMS())) return;
			((HomeTopTwoPicItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, HomeTopTwoPicRowView.this.position);
			((HomeTopTwoPicItemView) holder.itemView).setData(item.getItemVMS().get(0).getModel());
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every holder wraps a new tile, so the instanceof check in onBindViewHolder passes
			// for all holders this adapter creates.
			return new ItemViewHolder(new HomeTopTwoPicItemView(parent.getContext()));
		}
	}
}
