/*
 * Non-scrolling row of ChannelTopItemView cards under an optional title. The constructor sets an
 * item height of 234, a max count of 4 and a negative item spacing; setData then adjusts the
 * title's margins and text, resets selection to the first position and replaces the adapter items.
 * Each bound card receives the row's statistics values together with the first item view model of
 * its data entry.
 */
package com.tv.wellavex.ui.main.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

import app.autosize.ScreenScaler;

public class ChannelTopRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public ChannelTopRowView(Context context) {
        this(context, null);
    }

    public ChannelTopRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTopRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemHeight(234);
        setScrollable(false);
        ItemAdapter adapter = new ItemAdapter();
        adapter.setMaxCount(4);
        setAdapter(adapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    @Override
    public void setData(String title, List<HomeAppRowVM.HomeAppItemDataVM> items) {
        // Returns early only when both are null; every later step uses both.
        if (adapter == null && titleView == null) return;
        // Null and empty titles are handled alike: the title stays invisible but keeps its layout
        // space, shrunk to text size 1 with a scaled 22 top margin and no bottom margin, so the
        // cards sit just below.
        if (title == null) {
            titleView.setTextSize(1);
            titleView.setText("");
            titleView.setVisibility(INVISIBLE);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            marginLayoutParams.topMargin = ScreenScaler.scaleHeight(22);
            marginLayoutParams.bottomMargin = 0;
            titleView.setLayoutParams(marginLayoutParams);
        } else if (title.length() == 0) {
            titleView.setVisibility(INVISIBLE);
            titleView.setText("");
            titleView.setTextSize(1);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            marginLayoutParams.topMargin = ScreenScaler.scaleHeight(22);
            marginLayoutParams.bottomMargin = 0;
            titleView.setLayoutParams(marginLayoutParams);
        } else {
            // A non-empty title gets scaled margins of 43 above and 29 below and is shown at text
            // size 36.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            marginLayoutParams.topMargin = ScreenScaler.scaleHeight(43);
            marginLayoutParams.bottomMargin = ScreenScaler.scaleHeight(29);
            titleView.setLayoutParams(marginLayoutParams);
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            ScreenScaler.setScaledTextSize(titleView, 36);
        }
        // Selection is reset before the items change, so a rebound row starts at its first card.
        recyclerView.setSelectedPosition(0);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates a ChannelTopItemView for every view type and binds each position.
     */
    public class ItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row fields go to the card in this order: navId as page, pageName as area, blockName
            // as block, itemName as item, extraInfo as action, position as extra.
            RecyclerView.ViewHolder viewHolder = holder;
            ((ChannelTopItemView) viewHolder.itemView).setStatisticsData(ChannelTopRowView.this.navId,
                    ChannelTopRowView.this.pageName, ChannelTopRowView.this.blockName,
                    ChannelTopRowView.this.itemName, ChannelTopRowView.this.extraInfo,
                    ChannelTopRowView.this.position);
            // Only the first item view model of each entry is shown, so that list must not be
            // empty.
            HomeAppRowVM.HomeAppItemDataVM itemDataVM = items.get(position);
            ((ChannelTopItemView) viewHolder.itemView).setData(itemDataVM.getItemVMS().get(0));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowAdapter.ItemViewHolder(new ChannelTopItemView(parent.getContext()));
        }
    }
}
