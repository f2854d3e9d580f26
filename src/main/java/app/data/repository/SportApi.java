/*
 * Declares sport channel calls as Observables: the row list and the banners as HomeRowEntity
 * lists, plus two separate list responses.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.sport.SportListData;
import com.wellavex.provider.dal.net.http.response.sport.SportListInfo;
import io.reactivex.Observable;

import java.util.List;

public interface SportApi {

    /**
     * 运动频道行列表
     */
    Observable<List<HomeRowEntity>> getSportRows();

    /**
     * 获取运动频道banner和跑马指引
     */
    Observable<List<HomeRowEntity>> getSportBanners();

    /**
     * getSportData emits a SportListData and getSportListInfo emits a SportListInfo; the two
     * response types are distinct.
     */
    Observable<SportListData> getSportData();


    /**
     * 获取精彩运动的slide推荐数据
     */
    Observable<SportListInfo> getSportListInfo();
}
