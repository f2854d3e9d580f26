/*
 * Callbacks for the recommendation screen: the loaded recommendation, login state and VIP state.
 * The last two carry the caller's flags unchanged.
 */
package app.fitness.recommend;

import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;

import app.mvp.view.PlayerHost;

public interface RecommendView extends PlayerHost {

    void showRecommend(Recommend recommend);

    void showLoginState(boolean logined, boolean singleRecommend, boolean needClearCache);

    void showPlanState(boolean isVip, boolean singleRecommend, boolean needClearCache);
}
