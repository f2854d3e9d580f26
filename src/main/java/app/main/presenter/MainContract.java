package app.main.presenter;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.presenter.BasicDestroyable;

import java.util.List;

/**
 * Adds nothing beyond BasicDestroyable. MainPresenter implements it for that lifecycle contract.
 */
public interface MainContract extends BasicDestroyable {

    /**
     * A tab's rows view, as the VIP tab's presenter (unnamed.MainVipPresenter) feeds it.
     */
    interface View {
        void showHomeTopData(List<HomeAppRowVM> homeTopData);

        void showHomeExtraData(List<HomeAppRowVM> homeExtraData);

        void showRequestError(RxCompatException compatException);
    }
}
