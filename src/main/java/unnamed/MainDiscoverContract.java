package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * The old discover tab's view, as its presenter (MainDiscoverPresenter) feeds it.
 */
public interface MainDiscoverContract {

    interface IView {
        void showTopData(List<HomeAppRowVM> homeAppRows);

        void showExtraData(List<HomeAppRowVM> homeAppRows);

        void onLoadError(boolean isConnectFail);
    }
}
