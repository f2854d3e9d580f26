/*
 * Builds a scrollable home row of HomeAppHorizontalItemView tiles that are 188 high with spacing
 * 26. Its adapter creates and binds the tiles and acts as each tile's OK listener, passing
 * selections to refreshInstalled from the base row class. applyAdapter runs only after height,
 * scrolling, adapter and spacing have been set.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.home.listener.OnAppItemSelectedListener;

/**
 * 首页
 * 横排应用游戏样式RowView
 */
public class HomeAppHorizontalRowView extends HomeAppBaseRowView {

    public HomeAppHorizontalRowView(Context context) {
        super(context);
        setItemHeight(188);
        setScrollable(true);
        setAdapter(new HorizontalItemAdapter());
        setItemSpacing(26);
        applyAdapter();
    }

    public class HorizontalItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter implements OnAppItemSelectedListener {

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            // Called from a tile's onOkKey after the tile has stored the fresh installed state in
            // the item view-model.
            refreshInstalled(itemVM);
        }


        @SuppressWarnings("ConstantConditions")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The navigation id is set on every bind as well as at creation, so a reused tile
            // always takes the row's current getNavId value.
            HomeAppRowVM.HomeAppItemDataVM data = items.get(position);
            ((HomeAppHorizontalItemView) holder.itemView).setData(data);
            ((HomeAppHorizontalItemView) holder.itemView).setNavId(getNavId());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppHorizontalItemView v = new HomeAppHorizontalItemView(getContext());
            // The adapter itself is the listener, so every OK press on a tile in this row ends up
            // in onItemSelected above.
            v.setOnHomeAppViewListener(this);
            v.setNavId(getNavId());

            return new ItemViewHolder(v);
        }
    }
}
