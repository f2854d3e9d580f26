/*
 * Shows a list of subscribe entities in a RecyclerView, with each row drawn by a new
 * ShortVideoSubscribeListItemView. The list is set by reference through setEntities, grown through
 * appendEntities and emptied through clearEntities. Only the last two refresh the view themselves.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe.ShortVideoSubscribeEntity;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ShortVideoSubscribeListItemView;

import java.util.List;

import unnamed.ViewTransitionListener;

public class ShortVideoInfoAdapter extends RecyclerView.Adapter implements ViewTransitionListener {
    /**
     * Kept by reference, not copied. appendEntities and clearEntities change it in place, so the
     * list passed in must be mutable. It stays null until setEntities is called.
     */
    public List<ShortVideoSubscribeEntity> entities;

    /**
     * Does nothing for null or empty input. Otherwise setEntities must already have supplied a
     * list, since addAll is called on it directly.
     */
    public void appendEntities(List<ShortVideoSubscribeEntity> extraEntities) {
        if (extraEntities != null && !extraEntities.isEmpty()) {
            entities.addAll(extraEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must trigger a refresh after swapping lists.
     */
    public void setEntities(List<ShortVideoSubscribeEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return entities == null || entities.isEmpty() ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShortVideoSubscribeListItemView) viewHolder.itemView).setData(entities.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts itemView back to this type, so both methods must keep using the
        // same view class.
        ShortVideoSubscribeListItemView itemView = new ShortVideoSubscribeListItemView(parent.getContext());
        return new SubscribeViewHolder(itemView);
    }

    public void clearEntities() {
        if (entities != null && !entities.isEmpty()) {
            entities.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTransition(View fromView, View toView, boolean fromOut, boolean toOut, float process) {

    }

    public class SubscribeViewHolder extends RecyclerView.ViewHolder {

        public SubscribeViewHolder(View itemView) {
            super(itemView);
        }

    }
}
