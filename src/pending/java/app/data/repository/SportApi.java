package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.sport.SportListData;
import com.wellavex.provider.dal.net.http.response.sport.SportListInfo;
import g.a.l_2;

import java.util.List;

public interface SportApi {

    /**
     * 运动频道行列表
     */
    l_2<List<HomeRowEntity>> getSportRows();

    /**
     * 获取运动频道banner和跑马指引
     */
    l_2<List<HomeRowEntity>> getSportBanners();

    /**
     * Takes no arguments and yields SportListData, which is distinct from the SportListInfo
     * returned for slides.
     */
    l_2<SportListData> getSportData();


    /**
     * 获取精彩运动的slide推荐数据
     */
    l_2<SportListInfo> getSportListInfo();
}
