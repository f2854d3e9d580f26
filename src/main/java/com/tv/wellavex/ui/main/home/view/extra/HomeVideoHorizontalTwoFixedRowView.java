/*
 * Builds a scrollable home-screen row that shows at most two HomeVideoHorizontalTwoFixedItemView
 * cells, each 352 high, with a spacing value of -28 between them. The inner adapter makes one item
 * view per holder. On each bind it first passes the row's six statistics values into the item and
 * then gives it the data object at that position. The static getters read those values from the
 * row's inherited fields, so the fields need to be filled before binding for the items to receive
 * them.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class HomeVideoHorizontalTwoFixedRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeVideoHorizontalTwoFixedRowView(Context context) {
        super(context);

        setItemHeight(352);
        setScrollable(true);

        RowAdapter rowAdapter = new TwoFixedRowAdapter();
        // setMaxCount(2) caps the row at two cells, and every setting is made before applyAdapter,
        // which comes last.
        rowAdapter.setMaxCount(2);
        setAdapter(rowAdapter);

        setItemSpacing(-28);
        applyAdapter();
    }

    public void setViewType(int viewType) {

    }

    public class TwoFixedRowAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(new HomeVideoHorizontalTwoFixedItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ((HomeVideoHorizontalTwoFixedItemView) holder.itemView).setStatisticsData(
                    getNavId(HomeVideoHorizontalTwoFixedRowView.this),
                    getNavName(HomeVideoHorizontalTwoFixedRowView.this),
                    getNavPosition(HomeVideoHorizontalTwoFixedRowView.this),
                    getRowId(HomeVideoHorizontalTwoFixedRowView.this),
                    getModelName(HomeVideoHorizontalTwoFixedRowView.this),
                    getModelPosition(HomeVideoHorizontalTwoFixedRowView.this)
            );
            ((HomeVideoHorizontalTwoFixedItemView) holder.itemView).setData(items.get(position));

        }

    }

    //================================以下为获取页面统计参数操作 静态代码=======================//

    public static String getNavId(HomeVideoHorizontalTwoFixedRowView view) {
        return view.navId;
    }

    public static String getNavName(HomeVideoHorizontalTwoFixedRowView view) {
        return view.pageName;
    }

    /**
     * Nav position is read from blockName. In the same way, getRowId reads itemName, getModelName
     * reads extraInfo and getModelPosition reads position, and all six values are passed to each
     * item in this order.
     */
    public static String getNavPosition(HomeVideoHorizontalTwoFixedRowView view) {
        return view.blockName;
    }

    public static String getRowId(HomeVideoHorizontalTwoFixedRowView view) {
        return view.itemName;
    }

    public static String getModelName(HomeVideoHorizontalTwoFixedRowView view) {
        return view.extraInfo;
    }

    public static String getModelPosition(HomeVideoHorizontalTwoFixedRowView view) {
        return view.position;
    }

}
