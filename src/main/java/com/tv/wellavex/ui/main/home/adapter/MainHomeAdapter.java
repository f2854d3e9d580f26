package com.tv.wellavex.ui.main.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

/**
 * Home tab adapter with no extra rows. All three extra-row hooks report none, so only the common
 * rows from MainCommonAdapter are shown.
 */
public class MainHomeAdapter extends MainCommonAdapter {

    /**
     * 构造方法
     *
     * @param data    首页model
     * @param tabData tab数据
     */
    public MainHomeAdapter(HomeDataComb data, MainTabEntity tabData, boolean isDiffData) {
        super(tabData);
        // Extra data is handed to the parent before the notify. isDiffData is passed through
        // unchanged.
        setHomeExtraData(data.getHomeExtraData(), isDiffData);
        notifyDataSetChanged();
    }

    /**
     * 获取顶部额外行的数量
     *
     * @return 额外行数量
     */
    @Override
    public int getExtraItemCount() {
        return 0;
    }

    /**
     * @param parent   parent
     * @param viewType viewType
     * @return 创建的viewHolder对象
     */
    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 绑定顶部额外行的数据
     *
     * @param holder   holder
     * @param position 下标
     * @return 是否成功绑定
     */
    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

}
