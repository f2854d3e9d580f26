/*
 * Declares the fitness recommendation list, fetched for one plan id as an Observable Recommend.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import io.reactivex.Observable;

//健身推荐列表
public interface RecommendApi {
    Observable<Recommend> getRecommend(String planId);
}
