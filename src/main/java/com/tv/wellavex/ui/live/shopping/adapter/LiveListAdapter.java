/*
 * Feeds a list of live programs into a RecyclerView, one LiveListItemView per row. Each row keeps
 * the adapter position it was last bound to. When that row's focus changes, the row reports the
 * position to the adapter, which passes it on to the listener set through
 * setOnAdapterItemViewClickListener.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.ui.live.shopping.view.LiveListItemView;

import java.util.List;

import app.focus.DualViewListener;

public class LiveListAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<LiveListProgram> programs;

    public OnItemClickListener itemClickListener;

    /**
     * Keeps the given list itself, not a copy, and sends no change notification, so rows show
     * changes only once the RecyclerView rebinds them.
     */
    public void setPrograms(List<LiveListProgram> programs) {
        this.programs = programs;
    }


    @Override
    public void onPairChanged(View oldView, View newView, boolean hasFocus, boolean animate, float scale) {

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return programs != null && !programs.isEmpty() ? programs.size() : 0;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }

    }

    /**
     * The casts hold because onCreateViewHolder builds only LiveListItemView rows. The position is
     * stored so the row can report it back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ((LiveListItemView) holder.itemView).setItemPosition(position);
        ((LiveListItemView) holder.itemView).setData(programs.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveListItemView liveListItemView = new LiveListItemView(parent.getContext());
        // The adapter listener is read when the row fires, not when the row is built, so a
        // listener set after rows exist still receives positions.
        liveListItemView.setOnItemViewClickListener(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        return new ItemViewHolder(liveListItemView);
    }


    public void setOnAdapterItemViewClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
