package unnamed;

import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.live.NewLiveCateResponse;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's (nav id 2) presenter. The tab asks its parts one after another, each from the
 * previous part's callback: the top (URLs.MAIN_LIVE_TOP_LIST), the live categories
 * (URLs.GET_SYNC_CLASS), the tab's rows as the other tabs ask theirs (HomeCustomApi's
 * "customrec") and the extra rows (URLs.MAIN_LIVE_EXTRA_LIST). Answers come on the main thread;
 * a failed part is the view's load error.
 */
public class NewLivePresenter {

    public final HomeCustomApi homeRepository;
    public final ApiRequestBuilder requestFactory;
    public final MainTabEntity tab = new MainTabEntity(2, "live", "1");
    public NewLiveViewContract view;

    public NewLivePresenter(HomeCustomApi homeRepository, ApiRequestBuilder requestFactory) {
        this.homeRepository = homeRepository;
        this.requestFactory = requestFactory;
    }

    public void attachView(NewLiveViewContract view) {
        this.view = view;
    }

    /** The top: the first slot's entity is the left tile, the second slot's entities the channels on the right. */
    public void requestTopData() {
        HttpRequest request = requestFactory.createHttpRequest(URLs.MAIN_LIVE_TOP_LIST);
        request.useGet();
        deliver(request.execute(HomeTopRecommendResponse.class).compose(RxHelper.mapBizResponse(response -> {
            LiveTopComb comb = new LiveTopComb();
            comb.setId(response.getId());
            comb.setLeftData(response.getItems().get(0).getData().get(0));
            List<HomeItemEntity> channels = response.getItems().get(1).getData();
            comb.setRightList(channels);
            comb.setAppEntityList(channels);
            return comb;
        })), new PartObserver<LiveTopComb>() {
            @Override
            public void onCompatNext(LiveTopComb comb) {
                view.onLiveTopLoaded(comb);
            }
        });
    }

    /** The live categories: the first group of the answer. */
    public void requestClassifyData() {
        HttpRequest request = requestFactory.createHttpRequest(URLs.GET_SYNC_CLASS);
        request.useGet();
        deliver(request.execute(NewLiveCateResponse.class).compose(RxHelper.mapBizResponse(response -> {
            MoviesClassifyResponse group = response.getData().get(0);
            return new MoviesClassifyComb(group.getId(), group.getTitle(), group.getCid(), group.getVod());
        })), new PartObserver<MoviesClassifyComb>() {
            @Override
            public void onCompatNext(MoviesClassifyComb comb) {
                view.onClassifyLoaded(comb);
            }
        });
    }

    public void requestAppRows() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRows(tab)).subscribe(new PartObserver<List<HomeAppRowVM>>() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.onAppRowsLoaded(rows);
            }
        });
    }

    public void requestExtraRows() {
        HttpRequest request = requestFactory.createHttpRequest(URLs.MAIN_LIVE_EXTRA_LIST);
        request.useGet();
        deliver(request.execute(NewLiveExtraResponse.class).compose(RxHelper.mapBizResponse(NewLiveExtraResponse::getRows)),
                new PartObserver<List<NewLiveExtraResponse.RowsBean>>() {
                    @Override
                    public void onCompatNext(List<NewLiveExtraResponse.RowsBean> rows) {
                        view.onExtraRowsLoaded(rows);
                    }
                });
    }

    static <T> void deliver(Observable<T> answer, PartObserver<T> observer) {
        answer.subscribeOn(RxTransformers.downloadScheduler()).observeOn(RxTransformers.dbScheduler()).subscribe(observer);
    }

    abstract class PartObserver<T> extends CompatNextObserver<T> {
        @Override
        public void onCompatSubscribe(Disposable d) {
        }

        @Override
        public void onCompatError(RxCompatException e) {
            view.onLoadError(e.isNetWorkError());
        }
    }
}
