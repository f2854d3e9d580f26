/*
 * Binds shopping menu entries to LiveMenuItemView rows in a RecyclerView. Each row is told whether
 * it is the final one, so it can hide its bottom divider. Rows report no clicks back to this
 * adapter.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.ui.live.shopping.view.LiveMenuItemView;

import java.util.List;

import app.focus.DualViewListener;

public class LiveMenuAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<LiveBuyDataItem> menuItems;

    /**
     * Stores the list reference as given and sends no change notification.
     */
    public void setMenuItems(List<LiveBuyDataItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public void onPairChanged(View oldView, View newView, boolean hasFocus, boolean animate, float scale) {

    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list.
        return menuItems != null && !menuItems.isEmpty() ? menuItems.size() : 0;
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    /**
     * Only the row at size minus one is flagged last. With four items, position 3 gets true and
     * positions 0 to 2 get false, so a recycled row that was last is reset on its next bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ((LiveMenuItemView) holder.itemView).setLastItemPosition(position == menuItems.size() - 1);
        ((LiveMenuItemView) holder.itemView).setData(menuItems.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveMenuItemView menuItemView = new LiveMenuItemView(parent.getContext());
        return new MenuViewHolder(menuItemView);
    }


}
