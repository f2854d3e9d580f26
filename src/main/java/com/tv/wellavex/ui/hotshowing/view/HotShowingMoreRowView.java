package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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

        // A spacing of 28 overlaps neighbouring cards by 28 (the row's margin is its negation).
        // applyAdapter() runs after all settings; the row's focus stops at both ends.
        setItemHeight(444)
                .setAdapter(new MoreRowAdapter())
                .setItemSpacing(28)
                .applyAdapter();
    }


    private class MoreRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotShowingMoreItemView moreItemView = new HotShowingMoreItemView(getContext());
            return new ItemViewHolder(moreItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are reused, so every bind calls setData with the item at that position.
            HotShowingExtraVM vm = items.get(position);
            ((HotShowingMoreItemView) holder.itemView).setData(vm);
        }
    }
}
