/*
 * Drives a left navigation list of classify entries, one ShortVideoSubscribeLeftNavView per row.
 * Each row's click is passed to one adapter-level OnLeftNavClickListener as a row position. The
 * classify list and the listener are set by reference, and neither setter refreshes the view.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ShortVideoSubscribeLeftNavView;

import java.util.List;

import unnamed.ViewTransitionListener;

public class ShortVideoSubscribeLeftNavAdapter extends RecyclerView.Adapter implements ViewTransitionListener {

    /**
     * Set by setClassifies without a copy. A null list gives zero rows.
     */
    public List<ShortVideoClassifyInfoEntity> classifies;
    /**
     * Read when a click happens, not when a row is created, so a listener set after the rows exist
     * still gets clicks.
     */
    public OnLeftNavClickListener clickListener;

    @Override
    public int getItemCount() {
        return classifies == null || classifies.isEmpty() ? 0 : classifies.size();
    }

    /**
     * The position is set before the data, so the view already knows its row when it handles the
     * new entity.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShortVideoSubscribeLeftNavView) viewHolder.itemView).setPosition(position);
        ((ShortVideoSubscribeLeftNavView) viewHolder.itemView).setData(classifies.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoSubscribeLeftNavView itemView = new ShortVideoSubscribeLeftNavView(parent.getContext());
        // The view reports its own stored position, which onBindViewHolder refreshes on each
        // rebind. This one wrapper then forwards it.
        itemView.setOnSubscribeLeftNavClickListener(new ShortVideoSubscribeLeftNavView.OnSubscribeLeftNavClickListener() {
            @Override
            public void onNavClick(int position) {
                // Clicks are dropped quietly while no listener is set.
                if (clickListener != null) {
                    clickListener.onNavClick(position);
                }
            }
        });
        return new LeftNavViewHolder(itemView);
    }

    @Override
    public void onTransition(View fromView, View toView, boolean fromOut, boolean toOut, float progress) {

    }

    public class LeftNavViewHolder extends RecyclerView.ViewHolder {

        public LeftNavViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnSubscribeAdapterLeftNavClickListener(OnLeftNavClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh after replacing the list.
     */
    public void setClassifies(List<ShortVideoClassifyInfoEntity> classifies) {
        this.classifies = classifies;
    }

    public interface OnLeftNavClickListener{
        void onNavClick(int position);
    }

}
