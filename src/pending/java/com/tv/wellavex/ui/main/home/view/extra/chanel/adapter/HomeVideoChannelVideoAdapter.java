/*
 * Adapter for a channel that holds only videos. Each HomeItemEntity is shown in a
 * HomeVideoItemView of the vertical movie/TV recommend type, with row type "37". Statistics values
 * set on the adapter are copied onto each view at bind time. Key presses on each item go through
 * handleKey, which consults the ChannelNavListener at the left edge and on up.
 */
package com.tv.wellavex.ui.main.home.view.extra.chanel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.ChannelNavListener;
import unnamed.KeyNavUtils;

/**
 * 只包含视频的频道的适配器
 */
public class HomeVideoChannelVideoAdapter extends RecyclerView.Adapter {

    /*** 数据 **/
    public List<HomeItemEntity> items;

    /*** 监听事件 **/
    public final ChannelNavListener keyListener;

    /*** 统计信息 **/
    public String statisticsSource, statisticsCategory, statisticsChannel, statisticsPosition, statisticsArea, statisticsTag;

    /**
     * 构造方法
     * @param keyListener 键盘事件
     */
    public HomeVideoChannelVideoAdapter(ChannelNavListener keyListener) {
        super();
        this.keyListener = keyListener;
    }

    /**
     * 设置数据源
     * @param items 数据源
     */
    public void setItems(List<HomeItemEntity> items) {
        // Only replaces the list; no change notification is posted here.
        this.items = items;
    }

    /**
     * 返回数据源条数
     * @return 数据条数
     */
    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * 将数据绑定到viewHolder上
     * @param holder viewHolder
     * @param position 下标
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries return without binding.
        HomeItemEntity homeItemView = items.get(position);
        if (homeItemView == null)
            return;

        HomeVideoItemView itemView = (HomeVideoItemView) ((ItemHolder) holder).view;
        // Statistics are read at every bind, so setStatisticsData affects only views bound
        // afterwards. Fields never set are passed as null.
        itemView.setStatisticsData(statisticsSource, statisticsCategory, statisticsChannel, statisticsArea, statisticsTag, statisticsPosition);
        itemView.setData(homeItemView);
    }

    /**
     * 创建viewHolder
     * @param parent parent
     * @param viewType viewType
     * @return ItemHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeVideoItemView itemView = new HomeVideoItemView(parent.getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
        itemView.setRowType("37");
        return new ItemHolder(itemView);
    }

    /**
     * 设置统计信息
     */
    public void setStatisticsData(String statisticsSource, String statisticsCategory, String statisticsChannel, String statisticsArea, String statisticsTag, String statisticsPosition) {
        this.statisticsSource = statisticsSource;
        this.statisticsCategory = statisticsCategory;
        this.statisticsChannel = statisticsChannel;
        this.statisticsArea = statisticsArea;
        this.statisticsTag = statisticsTag;
        this.statisticsPosition = statisticsPosition;
    }

    /**
     * 处理按键事件
     * @param v 被绑定的view
     * @param keyCode 按键 keyCode
     */
    public boolean handleKey(View v, int keyCode) {
        try {
            // True consumes the key. Left is consumed only in the first column, and only when
            // onLeftEdge returns true. Right in the last column and down in the last row are
            // consumed, so focus stays inside the grid. Up is decided by onUpKey. Other keys, and
            // any exception, return false.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return KeyNavUtils.isFirstColumn(v) && keyListener.onLeftEdge(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return KeyNavUtils.isLastColumn(v, 1);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return KeyNavUtils.isLastRow(v, 1);
                case KeyEvent.KEYCODE_DPAD_UP:
                    return keyListener.onUpKey(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Description: viewHolder 与View绑定ViewHolder
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        /*** 视图 **/
        public View view;

        public ItemHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Each holder installs the key listener once at creation, and only ACTION_DOWN events
            // are handled.
            itemView.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && handleKey(v, event.getKeyCode()));
        }
    }
}
