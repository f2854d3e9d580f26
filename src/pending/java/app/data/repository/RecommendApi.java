package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import g.a.l_2;

//健身推荐列表
public interface RecommendApi {
    /**
     * Recommendations are keyed by planId, and one Recommend comes back.
     */
    l_2<Recommend> getRecommend(String planId);
}
