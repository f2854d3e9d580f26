/*
 * Builds a scrollable home row of HomeAppVerticalItemView tiles that are 342 high with spacing
 * -28. The adapter creates each tile with itself as OK listener and with the row's navigation id,
 * binds entries by position, and forwards selections to refreshInstalled in the base row class.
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
 * 竖排应用游戏item
 */
public class HomeAppVerticalRowView extends HomeAppBaseRowView {

    public HomeAppVerticalRowView(Context context) {
        super(context);
        setItemHeight(342);
        setScrollable(true);
        setAdapter(new VerticalItemAdapter());
        setItemSpacing(-28);
        applyAdapter();
    }

    public class VerticalItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter implements OnAppItemSelectedListener {

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            // Reached from the tile's onOkKey after the view-model's installed flag has been
            // refreshed.
            refreshInstalled(itemVM);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding only calls setData; the navigation id stays as it was set when the tile was
            // created.
            HomeAppRowVM.HomeAppItemDataVM data = items.get(position);
            ((HomeAppVerticalItemView) holder.itemView).setData(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppVerticalItemView v = new HomeAppVerticalItemView(getContext());
            // Listener and navigation id are set once here, when the tile is created.
            v.setOnHomeAppViewListener(this);
            v.setNavId(getNavId());

            return new ItemViewHolder(v);
        }
    }
}
