/*
 * Builds a scrollable home row of at most four picture tiles, each a HomeAppMultimediaItemView
 * bound in display mode 0. Items are 349 high with spacing -28. As in the other install-tracking
 * rows, a selected tile is passed to refreshInstalled in the base row class.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.home.listener.OnAppItemSelectedListener;

public class HomeAppPictureRowView extends HomeAppBaseRowView {

    public HomeAppPictureRowView(Context context) {
        super(context);

        setItemHeight(349);
        setScrollable(true);

        RowAdapter adapter = new PictureItemAdapter();
        // The limit of 4 is set on the adapter before it is attached and applied.
        adapter.setMaxCount(4);
        setAdapter(adapter);
        setItemSpacing(-28);

        applyAdapter();
    }

    public class PictureItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter implements OnAppItemSelectedListener {
        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            // The tile has already updated the view-model's installed flag before calling this.
            refreshInstalled(itemVM);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Mode 0 is passed on every bind, so tiles in this row always use the plain style and
            // hover mark.
            HomeAppRowVM.HomeAppItemDataVM data = items.get(position);
            ((HomeAppMultimediaItemView) holder.itemView).setData(data, 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppMultimediaItemView v = new HomeAppMultimediaItemView(getContext());
            // The navigation id is set only at creation; binding does not set it again, unlike the
            // horizontal row.
            v.setNavId(getNavId());
            v.setOnHomeAppViewListener(this);

            return new ItemViewHolder(v);
        }
    }
}
