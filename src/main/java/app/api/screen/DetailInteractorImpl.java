/*
 * Fetches video-detail data for VideoDetailApi callers. Each method asks the shared requestFactory
 * for a request, makes it a GET with the caller's values as named parameters and runs it against a
 * typed response class. The result then passes through mapBizResponse, inherited from RxHelper, to
 * pull out the payload the interface promises. Most methods also compose
 * downloadObserveTransformer, while getHomeItem only sets subscribeOn with the download scheduler.
 * Nothing is kept between calls besides the injected requestFactory.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.ActorMovieResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DanmuResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailDataResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailPlayerOrderResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.DetailRecommendResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.VideoListResponse;

import app.data.repository.VideoDetailApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;
import app.util.function.ValuePredicate;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DetailInteractorImpl extends RxHelper implements VideoDetailApi {
    /**
     * Written by the members injector during construction; every method dereferences it, so it
     * must be set before the first call.
     */
    public ApiRequestBuilder requestFactory;

    public DetailInteractorImpl() {
        // Hands this instance to the component from getUserStore for injection, so requestFactory
        // is filled before any method runs.
        getUserStore().inject(this);
    }

    /**
     * Requests the episode list for one aid; the response's items list is what subscribers
     * receive.
     */
    @Override
    public Observable<List<AnthologyEntity>> getAnthology(String aid) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.episodesPath);
        request.useGet();
        request.addParameter("aid", aid);

        return request.execute(VideoListResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(VideoListResponse::getItems));
    }

    /**
     * The categoryId argument travels as the pgid query parameter.
     */
    @Override
    public Observable<List<DetailRecommendEntity>> getDetailRecommend(String categoryId) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.recommend);
        request.useGet();
        request.addParameter("pgid", categoryId);

        return request.execute(DetailRecommendResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(DetailRecommendResponse::getItem));
    }

    /**
     * Sends three parameters: aid, player taken from pid, and installed carrying the caller's json
     * string as it is.
     */
    @Override
    public Observable<List<PlayerItemDetailEntity>> getPlayerItems(String aid, String pid, String json) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.playersPath);
        request.useGet();
        request.addParameter("aid", aid);
        request.addParameter("player", pid);
        request.addParameter("installed", json);


        return request.execute(DetailPlayerOrderResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(DetailPlayerOrderResponse::getItems));
    }


    /**
     * The playerData argument is sent as id, not under its own name.
     */
    @Override
    public Observable<DetailDataComb> getDetailData(String playerData, String player) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.detail);
        request.useGet();
        request.addParameter("id", playerData);
        request.addParameter("player", player);

        // The cast fixes the function type of DetailDataComb::new, so mapBizResponse builds one
        // DetailDataComb from the whole DetailDataResponse instead of extracting a field.
        return request.execute(DetailDataResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse((ValuePredicate<DetailDataResponse, DetailDataComb>) DetailDataComb::new));
    }

    /**
     * pid is sent under the aid parameter name.
     */
    @Override
    public Observable<List<DanmuEntity>> getDanmu(String pid) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.pageComment);
        request.useGet();
        request.addParameter("aid", pid);

        return request.execute(DanmuResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(danmuResponse -> {
                    // Either a null response or a response without data yields null here rather
                    // than a NullPointerException; otherwise the inner list is returned.
                    if (danmuResponse == null) {
                        return null;
                    }

                    if (danmuResponse.getData() == null) {
                        return null;
                    }

                    return danmuResponse.getData().getList();
                }));
    }

    @NotNull
    @Override
    public Observable<List<ActorMovieEntity>> getActorMovies(@NotNull String actors, @NotNull String channel) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.ActorApi.byActor);
        request.useGet();
        request.addParameter("actor", actors);
        request.addParameter("cid", channel);

        return request.execute(ActorMovieResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(mapBizResponse(ActorMovieResponse::getItems));
    }

    /**
     * Reaches three levels into the response with get(0), so an empty rows, items or data list
     * makes that call throw IndexOutOfBoundsException inside the mapping.
     */
    @Override
    public Observable<HomeItemEntity> getHomeItem() {
        // Uses createHttpRequest rather than createHttpsRequest, and subscribeOn with the download
        // scheduler in place of downloadObserveTransformer.
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.ActorApi.adRec);
        request.useGet();
        // Only the first item of the first row is used
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(homeExtraDataResponse ->
                        homeExtraDataResponse.getRows().get(0).getItems().get(0).getData().get(0)));
    }
}
