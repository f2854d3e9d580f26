/*
 * Callbacks the home presenter uses to pass loaded data to the screen: a load error flag telling
 * network failures apart, the top recommendations, movie categories and the filtered app rows.
 */
package app.main.home.presenter;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface HomeView extends PlayerHost {

    void showLoadError(boolean networkError);

    void showTopRecommend(HomeTopRecommendComb homeTopRecommendComb);

    void showMoviesClassify(MoviesClassifyComb moviesClassifyComb);

    void showAppRows(List<HomeAppRowVM> appRowVmList);
}
