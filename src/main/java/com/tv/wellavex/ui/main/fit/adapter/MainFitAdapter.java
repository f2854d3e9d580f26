/*
 * Adapter for a fit tab list that puts up to two extra rows ahead of the rows handled by
 * MainCommonAdapter: a top recommendation row when topRecommend is set, and a sport classification
 * row when sportClassifies is non-empty. getExtraItemCount and getItemViewType derive the layout
 * from those two fields alone. createExtraViewHolder builds a ChildTopRowView for view type 0 or a
 * SportClassifyRowView for -2, and bindExtraViewHolder fills it. Each setter stores its data and
 * then calls notifyDataSetChanged, so the count and the types are recomputed.
 */
package com.tv.wellavex.ui.main.fit.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.child.view.top.ChildTopRowView;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.view.SportClassifyRowView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class MainFitAdapter extends MainCommonAdapter {

    /*** 推荐位数据 **/
    public HomeTopRecommendComb topRecommend;

    /*** 运动分类数据 **/
    public List<SportClassifyComb> sportClassifies;

    /**
     * 构造方法
     *
     * @param operationArt tab数据
     */
    public MainFitAdapter(MainTabEntity operationArt) {
        super(operationArt);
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
        getExtraItemCount();
        // Dispatches on the type that getItemViewType assigned rather than on position, so the
        // sport row binds correctly whether it sits at 0 or at 1.
        switch (holder.getItemViewType()) {
            case 0:
                ((ChildTopRowView) holder.itemView).setData(null, topRecommend.getItems());
                ((ChildTopRowView) holder.itemView).setRowData(topRecommend.getId());
                return true;
            case -2:
                ((SportClassifyRowView) holder.itemView).setData("", sportClassifies);
                return true;
        }
        // Any other view type returns false, meaning nothing was bound here.
        return false;
    }

    /**
     * 设置运动分类数据
     *
     * @param sportClassifies 运动分类数据源
     */
    public void setSportClassifies(List<SportClassifyComb> sportClassifies) {
        this.sportClassifies = sportClassifies;
        // The notify is needed because adding or clearing the list changes the extra row count and
        // shifts which position gets type -2.
        notifyDataSetChanged();
    }

    /**
     * 获取顶部额外行的数量
     *
     * @return 额外行数量
     */
    @Override
    public int getExtraItemCount() {
        // Yields 0, 1 or 2. With topRecommend set and sportClassifies empty this is 1 + 0 = 1;
        // with both present it is 2.
        return (topRecommend == null ? 0 : 1) + (ListUtils.isEmpty(sportClassifies) ? 0 : 1);
    }

    /**
     * 获取itemType
     *
     * @param position 位置
     * @return 像两种View时 分别返回 0 和 -2
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with only sportClassifies non-empty, position 0 maps to -2 and position 1 falls
        // through to the superclass. With both fields set, 0 maps to 0 and 1 maps to -2.
        switch (position) {
            case 0:
                if (topRecommend != null) return 0;
                if (!ListUtils.isEmpty(sportClassifies)) return -2;
                break;
            case 1:
                if (topRecommend != null && !ListUtils.isEmpty(sportClassifies)) return -2;
                break;
        }
        return super.getItemViewType(position);
    }

    /**
     * @param parent   parent
     * @param viewType viewType
     * @return 创建的viewHolder对象
     */
    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                KSBaseRowView<HomeItemData> childTopRecommendRowView = new ChildTopRowView(parent.getContext());
                // Both row views receive the inherited navId before being wrapped in an
                // ItemHolder.
                childTopRecommendRowView.setNavId(navId);
                return new ItemHolder(childTopRecommendRowView);
            case -2:
                KSBaseRowView<SportClassifyComb> sportClassifyRowView = new SportClassifyRowView(parent.getContext());
                sportClassifyRowView.setNavId(navId);
                return new ItemHolder(sportClassifyRowView);
        }
        return null;
    }

    /**
     * 设置推荐位
     *
     * @param topRecommend 推荐位数据源
     */
    public void setTopRecommend(HomeTopRecommendComb topRecommend) {
        this.topRecommend = topRecommend;
        notifyDataSetChanged();
    }

    /**
     * 设置推荐数据
     *
     * @param topRecommend    推荐位
     * @param sportClassifies 运动分类数据源
     * @param appRowVMS       推荐数据源
     */
    public void setRecommendData(HomeTopRecommendComb topRecommend, List<SportClassifyComb> sportClassifies, List<HomeAppRowVM> appRowVMS) {
        this.topRecommend = topRecommend;
        this.sportClassifies = sportClassifies;
        setAppRowList(appRowVMS);
        // Sets both extra sources and the app rows before a single notify, so the list refreshes
        // once rather than once per field.
        notifyDataSetChanged();
    }
}
