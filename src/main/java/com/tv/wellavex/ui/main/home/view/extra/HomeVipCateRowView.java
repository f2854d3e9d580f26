/*
 * Shows a horizontally scrollable row of poster tiles. The adapter creates one HomeVipCateItemView
 * per position, passes it the row's statistics values, and binds the first item model of each
 * group. The constructor sets height, scrolling, an adapter capped at six items and the item
 * spacing before applyAdapter wires everything up.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeVipCateRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeVipCateRowView(Context context) {
        super(context);
        setItemHeight(158);
        setScrollable(true);
        RowAdapter rowAdapter = new ItemAdapter();
        rowAdapter.setMaxCount(6);
        setAdapter(rowAdapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    /**
     * Static accessors let the inner adapter read the base row's fields under navigation names;
     * for example, navName comes from pageName and rowId from position.
     */
    public static String getNavId(HomeVipCateRowView view) {
        return view.navId;
    }

    public static String getNavName(HomeVipCateRowView view) {
        return view.pageName;
    }

    public static String getNavPosition(HomeVipCateRowView view) {
        return view.blockName;
    }

    public static String getNavCategory(HomeVipCateRowView view) {
        return view.itemName;
    }

    public static String getNavIndex(HomeVipCateRowView view) {
        return view.extraInfo;
    }

    public static String getRowId(HomeVipCateRowView view) {
        return view.position;
    }

    public class ItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        public ItemAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KSBaseRowView.RowAdapter.ItemViewHolder(new HomeVipCateItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Statistics are set before data, so the base fields are filled by the time the
            // exposure task posted by setData runs. Only the first view model of each group is
            // displayed.
            if (holder.itemView instanceof HomeVipCateItemView) {
                ((HomeVipCateItemView) holder.itemView).setStatisticsData(getNavId(HomeVipCateRowView.this)
                        , getNavName(HomeVipCateRowView.this), getNavPosition(HomeVipCateRowView.this)
                        , getNavCategory(HomeVipCateRowView.this), getNavIndex(HomeVipCateRowView.this)
                        , getRowId(HomeVipCateRowView.this));
                ((HomeVipCateItemView) holder.itemView).setData(items.get(position)
                        .getItemVMS().get(0).getModel());
            }
        }

    }

}
