package unnamed;

import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;
import com.wellavex.provider.bll.interactor.comb.HotShowingComb;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.dal.net.http.response.HotShowingResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

/**
 * Loads the hot-showing page (written from HotShowingActivity): the server's top movies, players
 * and more movies, trimmed by HotShowingComb and wrapped in the page's view models.
 */
public class HotShowingPresenter {

    /** No file names this address: a plain path, answered by the server stand-in. */
    public static final String HOT_SHOWING = "/v2/fastsou/hotshowing";

    public ApiRequestBuilder requestFactory = new ApiRequestBuilder();
    public HotShowingView view;

    public void attachView(HotShowingView view) {
        this.view = view;
    }

    public void loadData() {
        HttpRequest request = requestFactory.createHttpsRequest(HOT_SHOWING);
        request.useGet();
        request.execute(HotShowingResponse.class)
                .subscribeOn(RxSchedulers.io())
                .compose(RxHelper.mapResult(response -> new HotShowingComb(response.getTitle(), response.getTop(), response.getPlayer(), response.getMore())))
                .map(HotShowingPresenter::toVMComb)
                .observeOn(RxSchedulers.main())
                .subscribe(view::onDataLoaded, e -> view.onRequestError(e instanceof IOException));
    }

    static HotShowingVMComb toVMComb(HotShowingComb comb) {
        HotShowingVMComb vmComb = new HotShowingVMComb();
        vmComb.setTitle(comb.getTitle());
        vmComb.setPlayerTitle(comb.getPlayerTitle());
        vmComb.setMoreTitle(comb.getMoreTitle());
        List<HotShowingTopVM> top = new ArrayList<>();
        for (HotShowingMovieEntity movie : comb.getTopMovieList()) {
            top.add(new HotShowingTopVM(movie));
        }
        List<HotShowingPlayerVM> players = new ArrayList<>();
        for (HotShowingPlayerEntity player : comb.getPlayerList()) {
            players.add(new HotShowingPlayerVM(player));
        }
        List<HotShowingExtraVM> more = new ArrayList<>();
        for (HotShowingMovieEntity movie : comb.getMoreMovieList()) {
            more.add(new HotShowingExtraVM(movie));
        }
        vmComb.setTopVMList(top);
        vmComb.setPlayerVMList(players);
        vmComb.setExtraList(more);
        return vmComb;
    }
}
