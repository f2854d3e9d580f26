/*
 * Builds a scrollable row of option tiles whose adapter is capped at 4 items, with item height 232
 * and spacing -28 set before the adapter is applied. Each position binds a HomeMineOptionItemView
 * to the first entry of that position's HomeItemData. setRowData stores its string in pageSource
 * under the id last passed to setNavId, so setNavId has to be called first.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.extra.option;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.mine.fragment.view.HomeMineOptionItemView;

import app.zip.collection.CollectionUtils;

public class HomeMineOptionRowView extends KSBaseRowView<HomeItemData> {
    public String navId2;
    /**
     * Keyed by navId2. A second setRowData for the same id replaces the first value, and before
     * any setNavId the key is null, which HashMap accepts.
     */
    public final java.util.Map<String, String> pageSource = new java.util.HashMap<>();

    public HomeMineOptionRowView(Context context) {
        super(context);
        setItemHeight(232);
        setScrollable(true);
        KSBaseRowView.RowAdapter chrysanHeaderAdapter = new HomeMineOptionAdapter();
        chrysanHeaderAdapter.setMaxCount(4);
        setAdapter(chrysanHeaderAdapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    @Override
    public void setNavId(String str) {
        this.navId2 = str;
    }

    public void setRowData(String str) {
        this.pageSource.put(this.navId2, str);
    }

    public class HomeMineOptionAdapter extends KSBaseRowView<HomeItemData>.RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new KSBaseRowView.RowAdapter.ItemViewHolder(new HomeMineOptionItemView(viewGroup.getContext()));
        }

        public HomeMineOptionAdapter() {
            super();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // When no item comes back (the null default) or its data list is empty, nothing is
            // set, so a recycled view keeps its earlier content.
            HomeItemData homeItemData = CollectionUtils.getOrDefault(this.items, i, null);
            if (homeItemData != null && !CollectionUtils.isEmpty(homeItemData.getData())) {
                ((HomeMineOptionItemView) viewHolder.itemView).setData(homeItemData.getData().get(0));
            }
        }
    }
}
