/*
 * A row that always shows exactly one MainCommonFooter: its adapter reports a single item and
 * binds nothing, so whatever data list is passed in never changes what is drawn.
 */
package com.tv.wellavex.ui.main.common.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

import java.util.ArrayList;
import java.util.List;

public class MainCommonFooterRowView extends KSBaseRowView<HomeItemData> {
    public MainCommonFooterRowView(Context context) {
        super(context);
        setItemHeight(250);
        setScrollable(true);
        setAdapter(new FooterAdapter());
        setItemSpacing(-28);
        applyAdapter();
        // The inner list is not focusable, so focus lands on the footer's buttons rather than on
        // the list.
        recyclerView.setFocusable(false);
        // Setting an empty list at once gives the row a valid state before any caller supplies
        // data.
        setData("", new ArrayList<>());
    }

    @Override
    public void setData(String title, List<HomeItemData> data) {
        // Selection goes back to position 0 before each update, so the single footer item stays
        // selected.
        recyclerView.setSelectedPosition(0);
        super.setData(title, data);
    }

    public class FooterAdapter extends KSBaseRowView<HomeItemData>.RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new MainCommonFooter(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
