package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * The old channel tab's view, as its presenter (MainChannelPresenter) feeds it.
 */
public interface MainChannelContract {

    interface IView {
        void showAppRows(List<HomeAppRowVM> homeAppRows);

        void onLoadError(boolean isConnectFail);
    }
}
