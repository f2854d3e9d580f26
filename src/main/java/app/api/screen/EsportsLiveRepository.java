/*
 * Serves live-room data for the esports screens. The stream URL, room status, danmaku chat
 * messages and room details each come from one HTTP GET request, and room snapshots are written to
 * a local LiveRoomDao. Every network method builds a request from the injected httpClient,
 * executes it into a typed response, subscribes on the download scheduler and lets mapBizResponse
 * extract the payload. updateLiveRoom is the only method that uses cache, and it returns nothing
 * to the caller. Both fields are set by the constructor's inject call and are read without null
 * checks.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.e_sports.DanMuEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.dal.net.http.response.e_sports.DanMuContentResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveRoomResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveStateResponse;
import com.wellavex.provider.dal.net.http.response.e_sports.LiveUrlResponse;

import app.net.rx.RxHelper;
import app.data.repository.LiveApi;
import app.net.request.ApiRequestBuilder;
import app.data.rx.RxTransformers;
import app.dao.api.LiveRoomDao;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

import java.util.List;

public class EsportsLiveRepository extends RxHelper implements LiveApi {


    public EsportsLiveRepository() {
        // Fills httpClient and cache; LiveRoomRepositoryMembersInjector in this package assigns
        // exactly these two fields.
        getUserStore().inject(this);
    }

    public ApiRequestBuilder httpClient;

    /**
     * 获取竞技体育直播流地址
     */
    @Override
    public Observable<LiveUrlEntity> getLiveUrl(String roomId) {
        HttpRequest recommendRequest = httpClient.createHttpsRequest("/v2/fastsoun/getChuShouVideoStreaming");
        recommendRequest.useGet();
        recommendRequest.addParameter("roomId", roomId);
        return recommendRequest.execute(LiveUrlResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response -> {

                    // Only the first stream entry is passed on, and when the response carries no
                    // list at all, the mapper returns null.
                    List<LiveUrlEntity> url = response.getUrl();
                    if (url != null) {
                        return url.get(0);
                    }
                    return null;
                }));
    }


    /**
     * 获取竞技体育状态
     */
    @Override
    public Observable<List<LiveStateEntity>> getLiveStates(String roomIds) {
        HttpRequest recommendRequest = httpClient.createHttpsRequest("/v2/fastsoun/getChuShouRoomStatus");
        recommendRequest.useGet();
        recommendRequest.addParameter("roomIds", roomIds);
        return recommendRequest.execute(LiveStateResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(LiveStateResponse::getData));
    }

    /*弹幕数据接口*/
    @Override
    public Observable<DanMuEntity> getDanmuList(String roomId, String breakPoint) {

        // Unlike the other calls, this request is built through createRequest with a true flag.
        // breakPoint is forwarded unchanged as the breakpoint query parameter.
        HttpRequest danmuRequest = httpClient.createRequest("/chat/get.htm", true);
        danmuRequest.useGet();
        danmuRequest.addParameter("roomId", roomId);
        danmuRequest.addParameter("breakpoint", breakPoint);

        return danmuRequest.execute(DanMuContentResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(DanMuContentResponse::getData));
    }


    /**
     * 获取竞技体育直播间数据
     */
    @Override
    public Observable<LiveRoomEntity> getLiveRoom(String roomId) {
        HttpRequest recommendRequest = httpClient.createHttpsRequest("/v2/fastsoun/getChuShouRoomDetails");
        recommendRequest.useGet();
        recommendRequest.addParameter("roomId", roomId);
        return recommendRequest.execute(LiveRoomResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(LiveRoomResponse::getRoom));
    }

    @Override
    public void updateLiveRoom(LiveRoomEntity room) {

        // Saves on the network scheduler and subscribes with an empty consumer, so the caller gets
        // no result or completion signal and this method returns before the write finishes.
        runVoid(() -> cache.save(room))
                .subscribeOn(RxTransformers.networkScheduler())
                .subscribe(unit -> {
                });
    }

    public LiveRoomDao cache;


}
