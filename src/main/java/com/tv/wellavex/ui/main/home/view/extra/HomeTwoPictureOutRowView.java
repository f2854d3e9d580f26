/*
 * Lays out a scrollable row of up to two HomeTwoPictureOutItemView tiles, 420 high, under an
 * optional title. Each entry's first entity feeds one tile, after the row's statistics are set on
 * that tile. setData changes the title's margins depending on whether the title is empty.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

import app.autosize.ScreenScaler;
import app.device.util.StringUtils2;

import java.util.List;

/**
 * 首页两张图的推广Row视图
 */

public class HomeTwoPictureOutRowView extends KSBaseRowView<HomeItemData> {

    public HomeTwoPictureOutRowView(Context context) {
        super(context);
        setItemHeight(420);
        setScrollable(true);
        RowAdapter rowAdapter = new PictureAdapter();
        rowAdapter.setMaxCount(2);
        setAdapter(rowAdapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    @Override
    public void setData(String title, List<HomeItemData> items) {
        recyclerView.setSelectedPosition(0);
        super.setData(title, items);
        if (null != titleView) {
            if (StringUtils2.isEmpty(title)) {
                // INVISIBLE still takes up layout space. A text size of 1, empty text and a scaled
                // top margin of 22 with no bottom margin keep that space small.
                titleView.setTextSize(1.0F);
                titleView.setText("");
                titleView.setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ScreenScaler.scaleHeight(22);
                layoutParams.bottomMargin = 0;
                titleView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ScreenScaler.scaleHeight(43);
                // The negative bottom margin pulls the following content up by 60 scaled units,
                // under the title, which sits 43 scaled units from the top.
                layoutParams.bottomMargin = ScreenScaler.scaleHeight(-60);
                titleView.setLayoutParams(layoutParams);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                ScreenScaler.setScaledTextSize(titleView, 38.0F);
            }
        }
    }

    public class PictureAdapter extends RowAdapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof HomeTwoPictureOutItemView) {
                ((HomeTwoPictureOutItemView) holder.itemView).setStatisticsData(navId, pageName, blockName, itemName, extraInfo, HomeTwoPictureOutRowView.this.position);
                if (!items.get(position).getData().isEmpty()) {
                    ((HomeTwoPictureOutItemView) holder.itemView).setData(items.get(position).getData().get(0));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new HomeTwoPictureOutItemView(parent.getContext()));
        }
    }

}
