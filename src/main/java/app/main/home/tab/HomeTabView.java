/*
 * Callbacks through which HomeTabPresenterImpl delivers the home tab's top recommend comb,
 * classify comb, filtered app rows and load failures; the presenter casts its PlayerHost to this
 * type.
 */
package app.main.home.tab;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeTabView extends PlayerHost{

    void showTopRecommend(HomeTopRecommendComb topRecommendComb);

    void showClassify(MoviesClassifyComb classifyComb);

    void showAppRows(List<HomeAppRowVM> appRows);

    /**
     * Receives true when the failure was reported as a network error by isNetWorkError.
     */
    void showNetworkError(boolean isNetworkError);
}
