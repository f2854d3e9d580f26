/*
 * Lays out a fixed, non-scrolling row of PlainTextItemView cells, capped at six entries, sized to
 * an item height of 114 with a spacing of -28. Its adapter gives each cell the row's statistics
 * context and the first item view model of its data entry.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class PlainTextRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public PlainTextRowView(Context context) {
        this(context, null);
    }

    public PlainTextRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlainTextRowView(Context context, AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        // The height, scroll flag, adapter cap and spacing are all set before applyAdapter, which
        // is the last call in the constructor.
        setItemHeight(114);
        setScrollable(false);
        PlainTextAdapter adapter = new PlainTextAdapter();
        adapter.setMaxCount(6);
        setAdapter(adapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    public class PlainTextAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder wraps a new PlainTextItemView, so binding can cast holder.itemView back
            // to that type without checking.
            PlainTextItemView itemView = new PlainTextItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        /**
         * The statistics come from the enclosing row's fields, and the last argument is the row's
         * own position, not the adapter position. Only index 0 of each entry's item view models is
         * shown, so an entry needs at least one.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PlainTextItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, PlainTextRowView.this.position);
            ((PlainTextItemView) holder.itemView).setData(items.get(position).getItemVMS().get(0));
        }
    }
}
