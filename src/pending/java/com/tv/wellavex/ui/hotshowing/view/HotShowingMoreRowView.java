package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;

/**
 * Horizontal row of HotShowingMoreItemView cards, 444 high. Focus stops at both ends instead of
 * wrapping.
 */
public class HotShowingMoreRowView extends KSBaseRowView<HotShowingExtraVM> {

    public HotShowingMoreRowView(Context context) {
        super(context);

        // The negative spacing of -28 overlaps neighbouring cards. build() runs after all
        // settings.
        setRowHeight(444)
                .setRowAdapter(new MoreRowAdapter())
                .setFocusLoop(false)
                .setItemSpacing(-28)
                .build();
    }


    private class MoreRowAdapter extends BaseRowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotShowingMoreItemView moreItemView = new HotShowingMoreItemView(getContext());
            return new ItemHolder(moreItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are reused, so every bind calls setData with the item at that position.
            HotShowingExtraVM vm = items.get(position);
            ((HotShowingMoreItemView) holder.itemView).setData(vm);
        }
    }
}
