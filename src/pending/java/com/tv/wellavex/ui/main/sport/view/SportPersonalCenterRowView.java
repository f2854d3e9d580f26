/*
 * Configures a title-less horizontal row of height 229 whose items overlap through a negative
 * spacing, and supplies an adapter that shows position 0 as a time-list item and every later
 * position as a three-item horizontal view. The first-time-line value set on the row is copied
 * into time-list views only when they are created, so it must be set before holders are built.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

public class SportPersonalCenterRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {
    private String firstTimeLine;

    public SportPersonalCenterRowView(Context context) {
        super(context);
        setRowHeight(229)
                .setTitleVisible(false)
                .setItemSpace(-28)
                .setAdapter(new SportPersonalCenterAdapter())
                .build();
    }

    public void setFirstTimeLine(String firstTimeLine) {
        this.firstTimeLine = firstTimeLine;
    }

    class SportPersonalCenterAdapter extends BaseRowAdapter {

        private SportPersonalCenterAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ItemHolder holder;
            // A viewType of 1 comes only from getItemViewType for position 0.
            if (viewType == 1) {
                SportTimeListItemView sportTimeProgressItem = new SportTimeListItemView(getContext());
                sportTimeProgressItem.setNavId(getNavId());
                // The field is read here at creation time, so later calls to setFirstTimeLine do
                // not reach existing views.
                sportTimeProgressItem.setFirstTimeLine(firstTimeLine);
                holder = new ItemHolder(sportTimeProgressItem);
            } else {
                SportHorizontalThreeItemView sportHorizontalThreeItemView = new SportHorizontalThreeItemView(getContext());
                sportHorizontalThreeItemView.setNavId(getNavId());
                holder = new ItemHolder(sportHorizontalThreeItemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts hold because onCreateViewHolder built each holder's view type from this
            // same viewType.
            if (holder.getItemViewType() == 1) {
                ((SportTimeListItemView) holder.itemView).setData(items.get(position));
            } else {
                ((SportHorizontalThreeItemView) holder.itemView).setData(items.get(position));
            }
        }

        // the first item is shown as the time list, the rest as regular items
        @Override
        public int getItemViewType(int position) {
            // For positions 0, 1 and 2 this returns 1, 0 and 0.
            return position == 0 ? 1 : 0;
        }
    }
}
