/*
 * Serves HomeTopApi with three parameterless GET calls to ChildrenApi endpoints. The constructor
 * requests injection of requestFactory, and each method builds its request from it and subscribes
 * on the download scheduler. RxHelper.mapBizResponse then turns the typed response into the
 * returned value.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;

import app.data.repository.HomeTopApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

public class HomeInteractorImpl extends RxHelper implements HomeTopApi {
    public ApiRequestBuilder requestFactory;

    public HomeInteractorImpl() {
        // Must run before any method, since each one dereferences requestFactory.
        this.getUserStore().inject(this);
    }

    /**
     * Copies id, title, cid and vod one by one from the response into a new MoviesClassifyComb.
     */
    @Override
    public Observable<MoviesClassifyComb> getMoviesClassify() {

        // All three calls here use createHttpRequest, not createHttpsRequest.
        HttpRequest request = this.requestFactory.createHttpRequest(ApiUrls.ChildrenApi.childrenType);
        request.useGet();
        return request.execute(MoviesClassifyResponse.class).subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse((response) -> new MoviesClassifyComb(response.getId(), response.getTitle(), response.getCid(), response.getVod())));
    }


    /**
     * HomeTopRecommendComb's constructor takes the whole HomeTopRecommendResponse.
     */
    @Override
    public Observable<HomeTopRecommendComb> getHomeTopRecommend() {
        HttpRequest request = this.requestFactory.createHttpRequest(ApiUrls.ChildrenApi.childrenTop);
        request.useGet();
        return request.execute(HomeTopRecommendResponse.class).subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(HomeTopRecommendComb::new));
    }

    /**
     * Returns the response's rows list unchanged, with no filtering or reordering.
     */
    @Override
    public Observable<List<HomeRowEntity>> getHomeRows() {
        HttpRequest request = this.requestFactory.createHttpRequest(ApiUrls.ChildrenApi.childrenRec);
        request.useGet();
        return request.execute(HomeExtraDataResponse.class).subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(HomeExtraDataResponse::getRows));
    }


}
