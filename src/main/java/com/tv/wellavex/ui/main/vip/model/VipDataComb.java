/*
 * Holds the VIP page's row data: an optional top recommendation and a list of extra rows. Setting
 * the recommendation also builds view models for its items, and getCount turns both parts into a
 * row count for the adapter.
 */
package com.tv.wellavex.ui.main.vip.model;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;

import java.util.ArrayList;
import java.util.List;

public class VipDataComb implements BaseBean {

    //    首页顶部数据
    private HomeTopRecommendComb recommendComb;
    private List<HomeItemDataVM> topDataList;

    //    扩展数据
    private List<HomeAppRowVM> homeExtraData;

    /**
     * The top recommendation counts as one row and each extra row as one more. For example, a
     * recommendation with three extra rows gives 4, and nothing set gives 0.
     */
    public int getCount() {
        int count = 0;
        count = recommendComb != null ? 1 : 0;
        count = homeExtraData != null ? count + homeExtraData.size() : count;
        return count;
    }

    public HomeTopRecommendComb getRecommendComb() {
        return recommendComb;
    }


    public void setRecommendComb(HomeTopRecommendComb recommendComb) {
        this.recommendComb = recommendComb;
        // When the recommendation or its items are null, the top list is not rebuilt and keeps
        // whatever it held before.
        if (recommendComb != null && recommendComb.getItems() != null) {
            topDataList = new ArrayList<>();
            for (HomeItemData homeItemData : recommendComb.getItems()) {
                topDataList.add(new HomeItemDataVM(homeItemData));
            }
        }
    }

    public List<HomeItemDataVM> getTopDataList() {
        return topDataList;
    }

    public List<HomeAppRowVM> getHomeExtraData() {
        return homeExtraData;
    }

    public void setHomeExtraData(List<HomeAppRowVM> homeExtraData) {
        this.homeExtraData = homeExtraData;
    }
}
