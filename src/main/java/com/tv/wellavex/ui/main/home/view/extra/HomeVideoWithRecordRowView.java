/*
 * Builds a scrollable row of up to four 305-high cells that mixes short-video items, a
 * watch-history view and ordinary video cards. Each position's view type is the integer parsed
 * from the type of its first entity. Type 101 gives the short-video view, 201 the history view,
 * and any other value a HomeVideoItemView. onCreateViewHolder and onBindViewHolder must agree on
 * this mapping, because binding casts the item view by type. Binding also installs a key listener
 * that moves a left press from an ordinary card onto the history view just before it.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.home.view.extra.record.HomeRecordView;
import com.tv.wellavex.ui.main.home.view.extra.shortvideo.HomeShortVideoItemView;

import app.zip.collection.CollectionUtils;

public class HomeVideoWithRecordRowView extends KSBaseRowView<HomeItemData> {

    public HomeVideoWithRecordRowView(Context context) {
        super(context);

        setItemHeight(305);
        setScrollable(true);

        RowAdapter rowAdapter = new RecordRowAdapter();
        rowAdapter.setMaxCount(4);
        setAdapter(rowAdapter);

        setItemSpacing(-28);
        applyAdapter();
    }

    public class RecordRowAdapter extends KSBaseRowView<HomeItemData>.RowAdapter {

        @Override
        public int getItemViewType(int position) {
            // With no items the type is 1. Otherwise a non-numeric type string throws
            // NumberFormatException, and an empty data list throws IndexOutOfBoundsException.
            if (CollectionUtils.isEmpty(items)) {
                return 1;
            } else {
                return Integer.parseInt(items.get(position).getData().get(0).getType());
            }
        }

        /**
         * The lint suppression covers the lambda below, which captures position and so keeps the
         * value it had at bind time.
         */
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                // Short-video cells get their data before their statistics, and only two values:
                // the nav id and itemName.
                case 101:
                    //视频
                    ((HomeShortVideoItemView) holder.itemView).setData(items.get(position).getData().get(0));
                    ((HomeShortVideoItemView) holder.itemView).setStatisticsData(
                            getShortVideoNavId(HomeVideoWithRecordRowView.this),
                            getShortVideoNavName(HomeVideoWithRecordRowView.this)
                    );
                    break;
                // History cells receive no data here.
                case 201:
                    //观看记录
                    break;
                default:
                    //视频
                    ((HomeVideoItemView) holder.itemView).setStatisticsData(
                            getNavId(HomeVideoWithRecordRowView.this),
                            getNavName(HomeVideoWithRecordRowView.this),
                            getNavPosition(HomeVideoWithRecordRowView.this),
                            getRowId(HomeVideoWithRecordRowView.this),
                            getModelName(HomeVideoWithRecordRowView.this),
                            getModelPosition(HomeVideoWithRecordRowView.this)
                    );
                    ((HomeVideoItemView) holder.itemView).setData(items.get(position).getData().get(0));
                    break;
            }
            // The listener is replaced on every bind and only acts on key-down events.
            holder.itemView.setOnKeyListener((view, i, keyEvent) -> {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int position1 = position;
                    if (i == KeyEvent.KEYCODE_DPAD_LEFT && position1 != 0) {
                        int targetPosition = position1 - 1;
                        // Only a type of exactly 1 counts here, not the other default types. For
                        // example, with types 201, 1, 1, a left press at position 1 focuses the
                        // history view's first item. At position 2 the target has type 1, so
                        // nothing happens.
                        if (getItemViewType(position1) == 1 && getItemViewType(targetPosition) == 201) {
                            //判断到是观看记录 因为观看记录宝塔在前所以按左在这里
                            DalsariaHorizontalRecyclerView dhhRecy = (DalsariaHorizontalRecyclerView) holder.itemView.getParent();
                            HomeRecordView topicView = (HomeRecordView) dhhRecy.getChildAt(targetPosition);
                            if (null != topicView) {
                                topicView.focusFirstItem();
                                return true;
                            }
                        }
                    }
                }
                // Returning false leaves every other key to normal handling.
                return false;
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder itemViewHolder;
            // These cases must match those in onBindViewHolder, which casts itemView to the class
            // chosen here.
            switch (viewType) {
                case 101:
                    itemViewHolder = new ItemViewHolder(new HomeShortVideoItemView(parent.getContext()));
                    break;
                case 201:
                    itemViewHolder = new ItemViewHolder(new HomeRecordView(parent.getContext()));
                    break;
                default:
                    itemViewHolder = new ItemViewHolder(new HomeVideoItemView(parent.getContext()));
                    break;
            }
            return itemViewHolder;
        }

    }

    //================================以下为获取页面统计参数操作 静态代码=======================//

    public static String getShortVideoNavId(HomeVideoWithRecordRowView view) {
        return view.navId;
    }

    /**
     * Short-video statistics use itemName as the nav name.
     */
    public static String getShortVideoNavName(HomeVideoWithRecordRowView view) {
        return view.itemName;
    }

    public static String getNavId(HomeVideoWithRecordRowView view) {
        return view.navId;
    }

    public static String getNavName(HomeVideoWithRecordRowView view) {
        return view.pageName;
    }

    public static String getNavPosition(HomeVideoWithRecordRowView view) {
        return view.blockName;
    }

    public static String getRowId(HomeVideoWithRecordRowView view) {
        return view.itemName;
    }

    public static String getModelName(HomeVideoWithRecordRowView view) {
        return view.extraInfo;
    }

    public static String getModelPosition(HomeVideoWithRecordRowView view) {
        return view.position;
    }

}
