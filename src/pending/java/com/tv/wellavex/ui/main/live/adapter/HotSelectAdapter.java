/*
 * Binds a list of hot-select entries to HotSelectItemView rows, telling each view whether it is
 * the first or last item so it can style the ends of the list.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.HomeItemHotSelectData;
import com.tv.wellavex.ui.main.live.view.HotSelectItemView;

import java.util.List;

public class HotSelectAdapter extends RecyclerView.Adapter {

    public List<HomeItemHotSelectData> items;

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder is not reached in that
        // case.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * Only stores the list. Shown rows change after the caller notifies the adapter.
     */
    public void setItems(List<HomeItemHotSelectData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a three-item list, position 0 is flagged first, position 2 last, and position 1
        // neither.
        if (items != null && !items.isEmpty()) {
            ((HotSelectItemView) holder.itemView).setFirstPositionItem(position == 0);
            ((HotSelectItemView) holder.itemView).setEndPositionItem(position == items.size() - 1);
        }
        ((HotSelectItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotSelectItemView view = new HotSelectItemView(parent.getContext());
        return new HotSelectViewHolder(view);
    }

    private class HotSelectViewHolder extends RecyclerView.ViewHolder {
        public HotSelectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
