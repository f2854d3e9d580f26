/*
 * Declares the sport classify page calls as Observables: the top recommendation set (the same type
 * HomeTopApi returns), the row list and the sport classifies. None of them takes arguments.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import io.reactivex.Observable;

import java.util.List;

public interface SportClassifyApi {
    /**
     * 获取首页推荐数据集合
     */
    Observable<HomeTopRecommendComb> getHomeTopRecommend();

    /**
     * 首页行列表
     */
    Observable<List<HomeRowEntity>> getSportRows();

    /**
     * 运动频道分类
     */
    Observable<List<SportClassifyComb>> getSportClassifies();
}
