/*
 * Builds a scrollable home row of HomeVideoItemView cards whose height and cap follow the chosen
 * RecommendType. VERTICAL_MOVIE_TV rows are 438 high with at most 6 cards; all others are 305 high
 * with at most 4. Each adapter position holds a HomeItemData, and its first entity is bound to the
 * card after the row's six statistics values are passed in. setData resets the selection to the
 * first position before replacing the list.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

import java.util.List;

public class HomeVideoRowView extends KSBaseRowView<HomeItemData> {

    public HomeVideoRowView(Context context) {
        super(context);
    }

    public HomeVideoRowView(Context context, HomeVideoItemView.RecommendType recommendType) {
        super(context);

        // The heights 438 and 305 equal the outer card heights that HomeVideoItemView sets for the
        // vertical and horizontal layouts.
        setItemHeight(recommendType == HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV ? 438 : 305);
        setScrollable(true);

        RowAdapter rowAdapter = new RecommendRowAdapter(recommendType);
        rowAdapter.setMaxCount(recommendType == HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV ? 6 : 4);
        setAdapter(rowAdapter);

        setItemSpacing(-28);
        applyAdapter();
    }

    @Override
    public void setData(String title, List<HomeItemData> dataList) {
        // Selecting position 0 first makes a newly loaded list start at its first card instead of
        // the previous selection.
        recyclerView.setSelectedPosition(0);
        super.setData(title, dataList);
    }

    public class RecommendRowAdapter extends KSBaseRowView<HomeItemData>.RowAdapter {

        public final HomeVideoItemView.RecommendType recommendType;

        public RecommendRowAdapter(HomeVideoItemView.RecommendType recommendType) {
            this.recommendType = recommendType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder gets a card built with the adapter's recommendType, so all cards in one
            // row share one size.
            return new ItemViewHolder(new HomeVideoItemView(parent.getContext(), recommendType));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The instanceof check skips any holder that is not a card. Only element 0 of each
            // item's data list is shown, so an empty list throws IndexOutOfBoundsException.
            if (holder.itemView instanceof HomeVideoItemView) {
                //设置首页统计数据
                ((HomeVideoItemView) holder.itemView).setStatisticsData(
                        getNavId(HomeVideoRowView.this),
                        getNavName(HomeVideoRowView.this),
                        getNavPosition(HomeVideoRowView.this),
                        getRowId(HomeVideoRowView.this),
                        getModelName(HomeVideoRowView.this),
                        getModelPosition(HomeVideoRowView.this)
                );
                ((HomeVideoItemView) holder.itemView).setData(items.get(position).getData().get(0));
            }
        }

    }

    //================================以下为获取页面统计参数操作 静态代码=======================//

    public static String getNavId(HomeVideoRowView view) {
        return view.navId;
    }

    public static String getNavName(HomeVideoRowView view) {
        return view.pageName;
    }

    /**
     * Nav position comes from blockName, and the getters below read itemName, extraInfo and
     * position for row id, model name and model position.
     */
    public static String getNavPosition(HomeVideoRowView view) {
        return view.blockName;
    }

    public static String getRowId(HomeVideoRowView view) {
        return view.itemName;
    }

    public static String getModelName(HomeVideoRowView view) {
        return view.extraInfo;
    }

    public static String getModelPosition(HomeVideoRowView view) {
        return view.position;
    }

}
