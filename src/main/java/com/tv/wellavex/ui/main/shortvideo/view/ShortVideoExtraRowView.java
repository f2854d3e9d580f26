/*
 * Shows a row of extra video items by configuring the base row view with a fixed item height, a
 * negative item spacing and an adapter. The adapter builds one detail view per item and binds it
 * to the matching entry of the base adapter's items.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraItemDataEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.view.ShortVideoExtraDetailView;

/**
 * 可能您还喜欢的大UI
 */
public class ShortVideoExtraRowView extends KSBaseRowView<ShortVideoExtraItemDataEntity> {
    public ShortVideoExtraRowView(Context context) {
        this(context, null);
    }

    public ShortVideoExtraRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoExtraRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each setter returns an object that takes the next call, so the chain sets height,
        // adapter and spacing before applyAdapter runs last.
        setItemHeight(311).setAdapter(new ExtraRowAdapter()).setItemSpacing(-28).applyAdapter();
    }

    private class ExtraRowAdapter extends KSBaseRowView<ShortVideoExtraItemDataEntity>.RowAdapter {
        public ExtraRowAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Binding casts itemView back to the detail view type, so creation and binding must
            // agree on this view class.
            return new ItemViewHolder(new ShortVideoExtraDetailView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((ShortVideoExtraDetailView)viewHolder.itemView).setData(items.get(position));
        }
    }
}
