/*
 * Callbacks from HomeTopPresenter, one per load: the sport classify list, the top recommendation,
 * the app rows, and showNetworkError with the failure's network-error flag.
 */
package ui.main.home.top;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeTopView2 extends PlayerHost {
    void showSportClassify(List<SportClassifyComb> sportClassifyList);

    void showTopRecommend(HomeTopRecommendComb topRecommendComb);

    void showNetworkError(boolean errorMsg);

    void showAppRows(List<HomeAppRowVM> rows);
}
