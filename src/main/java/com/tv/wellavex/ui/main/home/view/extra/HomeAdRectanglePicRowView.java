/*
 * A scrollable home row that holds at most one HomeAdRectanglePicItemView banner, 108 units high.
 * The adapter creates one banner view per holder. On bind it first passes the row's statistics
 * fields, then the first entity of the bound item's VM list.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeAdRectanglePicRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAdRectanglePicRowView(Context context) {
        super(context);

        setItemHeight(108);

        setScrollable(true);

        RowAdapter adapter = new PicItemAdapter();
        // This caps the row at a single banner, whatever the number of items supplied.
        adapter.setMaxCount(1);
        setAdapter(adapter);

        setItemSpacing(-70);

        applyAdapter();
    }

    public class PicItemAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAdRectanglePicItemView itemView = new HomeAdRectanglePicItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HomeAdRectanglePicItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, HomeAdRectanglePicRowView.this.position);
            // Only the first item VM of each entry is shown; an empty VM list would throw here.
            HomeAppRowVM.HomeAppItemDataVM vm = items.get(position);
            HomeItemEntity model = vm.getItemVMS().get(0).getModel();
            ((HomeAdRectanglePicItemView) holder.itemView).setData(model);
        }
    }
}
