/*
 * Builds a scrolling row of VIP top-list cards for the home page, where the single type code
 * passed to the constructor decides both the row's item height and which card view every item
 * uses. The constructor stores that code through applyViewType, then configures the base row and
 * calls applyAdapter last. ItemAdapter reports the stored code for every position, so creation and
 * binding agree: 54 gives a VipTopVideoItemView and 57 a VipTopPicItemView, each bound with the
 * row's statistics fields and the first data entry of its item.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.autosize.ScreenScaler;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.base.VipTopPicItemView;
import com.tv.wellavex.ui.main.home.view.extra.newtop.base.VipTopVideoItemView;

/**
 * HomeVipTopRowView
 *      home页会员榜单行，item 样式由构造时传入的类型决定
 */
@SuppressLint("ViewConstructor")
public class HomeVipTopRowView extends KSBaseRowView<HomeItemData> {

    public int viewType;

    public HomeVipTopRowView(Context context, int type) {
        super(context);
        // applyViewType runs before the adapter is set, so viewType already holds the row's code
        // when the adapter first asks for view types.
        setItemHeight(applyViewType(type));
        setScrollable(true);
        setAdapter(new ItemAdapter());
        setItemSpacing(-36);
        applyAdapter();
        ScreenScaler.setScaledPadding(recyclerView, 78, 0, 51, 0);
    }

    /**
     * Stores the code and maps it to an item height: 57 gives 232, while 54 and any other code
     * give 220.
     */
    public final int applyViewType(int type) {
        this.viewType = type;
        switch (type) {
            case 54:
                return 220;
            case 57:
                return 232;
        }
        return 220;
    }

    /**
     * Falls back to 0 when there is no recycler view or it reports a negative selected position,
     * so callers always get an index of at least 0.
     */
    public int getSelectedIndex() {
        return recyclerView != null && recyclerView.getSelectedPosition() >= 0 ? recyclerView.getSelectedPosition() : 0;
    }

    public class ItemAdapter extends KSBaseRowView<HomeItemData>.RowAdapter {

        @Override
        public int getItemViewType(int position) {
            // Every position gets the row-wide code, so one row never mixes video and picture
            // cards.
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creates a video card for code 54 and a picture card for 57.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 54:
                    viewHolder = new ItemViewHolder(new VipTopVideoItemView(parent.getContext()));
                    break;
                case 57:
                    viewHolder = new ItemViewHolder(new VipTopPicItemView(parent.getContext()));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each cast matches the view class that onCreateViewHolder made for the same code.
            // HomeVipTopRowView.this.position is the row's own inherited position, not the adapter
            // position parameter, and only the first entry of each item's getData() list is shown.
            switch (getItemViewType(position)) {
                case 54:
                    ((VipTopVideoItemView) holder.itemView).setStatisticsData(navId, pageName, blockName,
                            itemName, extraInfo, HomeVipTopRowView.this.position);
                    ((VipTopVideoItemView) holder.itemView).setData(items.get(position).getData().get(0));
                    break;
                case 57:
                    ((VipTopPicItemView) holder.itemView).setStatisticsData(navId, pageName, blockName,
                            itemName, extraInfo, HomeVipTopRowView.this.position);
                    ((VipTopPicItemView) holder.itemView).setData(items.get(position).getData().get(0));
                    break;
            }
        }

    }

}
