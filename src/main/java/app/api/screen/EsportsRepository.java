/*
 * Loads the esports landing data. The category list, room statuses, top rooms and recommended
 * modules each come from one GET request, while getLiveRoomsAlt reads rooms back from the local
 * LiveRoomDao instead of the network. The network methods share one shape: build from httpClient,
 * execute into a typed response, subscribe on the download scheduler and unwrap with
 * mapBizResponse. The cache read is wrapped by runSafely and subscribes on the network scheduler.
 * Both fields are assigned through the constructor's inject call, and
 * EsportsRepositoryMembersInjector sets both.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsCateResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsRecommendResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.ESportsTopResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveStateResponse;

import app.net.rx.RxHelper;
import app.data.repository.ESportsApi;
import app.net.request.ApiRequestBuilder;
import app.dao.api.LiveRoomDao;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EsportsRepository extends RxHelper implements ESportsApi {

    public EsportsRepository() {
        getUserStore().inject(this);
    }

    public ApiRequestBuilder httpClient;
    public LiveRoomDao cache;


    // 分类
    @Override
    public Observable<List<CateListEntity>> getCateList() {
        // Categories and top rooms use createHttpRequest, while status and module calls use
        // createHttpsRequest; the choice is made per endpoint.
        HttpRequest recommendRequest = httpClient.createHttpRequest("/v2/fastsoun/gametype");
        recommendRequest.useGet();
        return recommendRequest.execute(ESportsCateResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ESportsCateResponse::getData));
    }

    @Override
    public Observable<List<LiveStateEntity>> getLiveStates(String roomIds) {
        // Same request as EsportsLiveRepository.getLiveStates. roomIds is sent as one string, so
        // any joining of several IDs is left to the caller.
        HttpRequest recommendRequest = httpClient.createHttpsRequest("/v2/fastsoun/getChuShouRoomStatus");
        recommendRequest.useGet();
        recommendRequest.addParameter("roomIds", roomIds);
        return recommendRequest.execute(LiveStateResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(LiveStateResponse::getData));

    }

    @Override
    public Observable<List<LiveRoomEntity>> getLiveRooms() {
        HttpRequest recommendRequest = httpClient.createHttpRequest("/v2/fastsoun/gametop");
        recommendRequest.useGet();
        return recommendRequest.execute(ESportsTopResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ESportsTopResponse::getData));
    }

    @Override
    public Observable<List<ModuleEntity>> getModules() {

        HttpRequest recommendRequest = httpClient.createHttpsRequest("/v2/fastsoun/gamerec");
        recommendRequest.useGet();
        return recommendRequest.execute(ESportsRecommendResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ESportsRecommendResponse::getRows));
    }

    // 从缓存读取直播间，最多返回前 4 个
    @Override
    public Observable<List<LiveRoomEntity>> getLiveRoomsAlt() {

        return runSafely(() ->
        {
            List<LiveRoomEntity> recommended = cache.findAll();
            // Lists longer than four are cut to their first four entries in order; for example,
            // seven cached rooms yield the entries at indexes 0 to 3. A list of four or fewer is
            // returned as the DAO gave it.
            if (recommended.size() > 4) {
                List<LiveRoomEntity> cached = new ArrayList<>();
                cached.add(recommended.get(0));
                cached.add(recommended.get(1));
                cached.add(recommended.get(2));
                cached.add(recommended.get(3));
                return cached;
            }
            return recommended;
        })
                .subscribeOn(RxTransformers.networkScheduler());

    }
}
