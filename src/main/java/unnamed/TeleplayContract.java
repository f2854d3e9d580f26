package unnamed;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * The old teleplay tab's view, as its presenter (TeleplayPresenter) feeds it.
 */
public interface TeleplayContract {

    interface IView {
        void showTopData(List<HomeAppRowVM> topData);

        void showExtraData(List<HomeAppRowVM> extraData);

        void showErrorView(boolean serveWrong);
    }
}
