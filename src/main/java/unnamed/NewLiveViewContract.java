package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;

import java.util.List;

/**
 * The live tab's view (NewLiveFragment), as its presenter (NewLivePresenter) feeds it: each part
 * of the page as it loads, or the failure.
 */
public interface NewLiveViewContract {

    void onLiveTopLoaded(LiveTopComb ds);

    void onClassifyLoaded(MoviesClassifyComb classifyComb);

    void onAppRowsLoaded(List<HomeAppRowVM> appRowVMList);

    void onExtraRowsLoaded(List<NewLiveExtraResponse.RowsBean> rows);

    void onLoadError(boolean visible);
}
