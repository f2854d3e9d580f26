/*
 * Callbacks MinePresenter uses to deliver rows, the "more" result and their failures; row failures
 * arrive as RxCompatException, while "more" failures use the broader Exception type.
 */
package app.mine;

import androidx.annotation.NonNull;

import app.mvp.view.PlayerHost;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public interface MineView extends PlayerHost {
    void showHomeRows(List<HomeAppRowVM> rows);

    void onMoreLoaded(MineMoreComb comb);

    void onLoadError(@NonNull RxCompatException e);

    void onMoreError(Exception e);
}
