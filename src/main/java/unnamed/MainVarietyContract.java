package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * The old variety tab's view, as its presenter (MainVarietyPresenter) feeds it.
 */
public interface MainVarietyContract {

    interface IView {
        void onTopDataLoaded(List<HomeAppRowVM> data);

        void onExtraDataLoaded(List<HomeAppRowVM> data);

        void onRequestError(boolean isConnectionProblem);
    }
}
