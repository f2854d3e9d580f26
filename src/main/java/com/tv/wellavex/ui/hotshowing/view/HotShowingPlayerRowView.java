/*
 * Horizontal row of player cards built on the shared row base class, with one
 * HotShowingPlayerItemView per item. The constructor sets the height, adapter and spacing, and
 * calls applyAdapter last. The adapter's inherited items list supplies the view model for each
 * position.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;

public class HotShowingPlayerRowView extends KSBaseRowView<HotShowingPlayerVM> {

    public HotShowingPlayerRowView(Context context) {
        super(context);

        // Cards overlap by 28 (the row's margin is the spacing's negation). Focus does not loop
        // at the ends.
        setItemHeight(325)
                .setAdapter(new PlayerRowAdapter())
                .setItemSpacing(28)
                .applyAdapter();
    }


    /**
     * Creates a new item view for each holder; each bind replaces its view model when the holder
     * is reused.
     */
    private class PlayerRowAdapter extends RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = getContext();
            HotShowingPlayerItemView playerItemView = new HotShowingPlayerItemView(context);

            return new ItemViewHolder(playerItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HotShowingPlayerVM vm = items.get(position);
            ((HotShowingPlayerItemView) holder.itemView).setData(vm);
        }
    }
}
