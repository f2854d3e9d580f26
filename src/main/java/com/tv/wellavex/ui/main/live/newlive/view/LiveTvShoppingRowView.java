/*
 * Builds a row whose items are LiveTvShoppingItemView instances, each bound to the item view
 * models of one row entry. Callers can start or stop the preview of the item at position 0. Items
 * locate this row by walking up their parents, and getRecycleView exposes the row's grid for that
 * navigation.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.autosize.ScreenScaler;

public class LiveTvShoppingRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public LiveTvShoppingRowView(Context context) {
        super(context);

        // The built row is always horizontal; its list is pulled up by the top offset.
        setItemHeight(648)
                .setAdapter(new ItemAdapter())
                .applyAdapter();
        ((MarginLayoutParams) recyclerView.getLayoutParams()).topMargin = ScreenScaler.scaleHeight(-70);

    }

    /**
     * Acts only when position 0 is laid out as a child, because findViewByPosition gives nothing
     * for an unlaid item. The item then plays its title 0 only if its player is in a stopped,
     * completed, error or idle state.
     */
    public void playFirstItem() {
        View itemViewAt = recyclerView.getLayoutManager().findViewByPosition(0);
        if(itemViewAt instanceof LiveTvShoppingItemView) {
            ((LiveTvShoppingItemView) itemViewAt).startPlayAt(0);
        }
    }

    /**
     * Same lookup as playFirstItem; an unlaid first item is left alone.
     */
    public void stopFirstItem() {
        View itemViewAt = recyclerView.getLayoutManager().findViewByPosition(0);
        if(itemViewAt instanceof LiveTvShoppingItemView) {
            ((LiveTvShoppingItemView) itemViewAt).stopPlayback();
        }
    }

    public BaseGridView getRecycleView() {
        return recyclerView;
    }

    public class ItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LiveTvShoppingItemView itemView = new LiveTvShoppingItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LiveTvShoppingItemView itemView = (LiveTvShoppingItemView) holder.itemView;
            // Each item view gets the item view model list of the row entry at the same position,
            // taken from the base class's items.
            itemView.setData(items.get(position).getItemVMS());
        }
    }
}
