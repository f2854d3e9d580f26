/*
 * Loads the home screen's data over HTTP GET: the movie category set, the top recommendation block
 * and the remaining home rows. Each method builds a request on an ApiUrls path with the injected
 * httpClient and executes it into a typed response on the download scheduler. mapBizResponse then
 * turns that response into the value callers see. httpClient is set by the constructor's inject
 * call and is read by every method.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;

import app.net.rx.RxHelper;
import app.data.repository.HomeTopApi2;
import app.net.request.ApiRequestBuilder;
import app.net.url.ApiUrls;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

import java.util.List;

public class HomeRepository extends RxHelper implements HomeTopApi2 {


    public HomeRepository() {
        getUserStore().inject(this);
    }

    public ApiRequestBuilder httpClient;

    @Override
    public Observable<MoviesClassifyComb> getMoviesClassify() {
        HttpRequest recommendRequest = httpClient.createHttpRequest(ApiUrls.MangaApi.mangaType);
        recommendRequest.useGet();
        return recommendRequest.execute(MoviesClassifyResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response -> {
                    // Copies id, title, cid and vod from the response into a new
                    // MoviesClassifyComb, so callers never hold the raw response.
                    return new MoviesClassifyComb(response.getId(), response.getTitle(),response.getCid(),response.getVod());
                }));
    }

    /*综合推荐数据采集*/
    @Override
    public Observable<HomeTopRecommendComb> getHomeTopRecommend() {

        HttpRequest recommendRequest = httpClient.createHttpRequest(ApiUrls.MangaApi.mangaTop);
        recommendRequest.useGet();
        return recommendRequest.execute(HomeTopRecommendResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response->{
                    // The whole response, not just one field of it, is handed to the
                    // HomeTopRecommendComb constructor.
                    return  new HomeTopRecommendComb(response);
                }));
    }

    /*首页剩余行的采集*/
    @Override
    public Observable<List<HomeRowEntity>> getHomeRows() {
        HttpRequest json0Request = httpClient.createHttpRequest(ApiUrls.MangaApi.mangaRec);
        json0Request.useGet();
        return json0Request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response->{
                    // Only the rows list is emitted, and every other field of the response is
                    // dropped.
                    return response.getRows();
                }));

    }
}
