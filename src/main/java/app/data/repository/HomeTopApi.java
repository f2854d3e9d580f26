/*
 * Declares the home recommend page's three calls as Observables: its row list, the movie and TV
 * classify data, and the combined top recommendation set. None of them takes arguments.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import io.reactivex.Observable;

import java.util.List;

public interface HomeTopApi {
    /**
     * 获取推荐页分类项列表数据
     */
    Observable<List<HomeRowEntity>> getHomeRows();

    /**
     * 获取电影电视剧分类项数据
     */
    Observable<MoviesClassifyComb> getMoviesClassify();

    /**
     * 获取首页推荐数据集合
     */
    Observable<HomeTopRecommendComb> getHomeTopRecommend();
}
