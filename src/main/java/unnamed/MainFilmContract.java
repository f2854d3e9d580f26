package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * The old film tab's view, as its presenter (MainFilmPresenter) feeds it.
 */
public interface MainFilmContract {

    interface IView {
        void showTopData(List<HomeAppRowVM> homeAppRows);

        void showExtraData(List<HomeAppRowVM> homeAppRows);

        void onLoadError(boolean isConnectFail);
    }
}
