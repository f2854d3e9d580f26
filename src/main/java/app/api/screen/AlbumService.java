/*
 * Builds HTTPS requests for album data, for collecting an album, and for album collect info, and
 * turns their responses into comb objects. Each method sets up one HttpRequest, executes it for a
 * typed response, applies downloadObserveTransformer, and maps the business response. toAlbumData
 * is the mapping step for getAlbumData; it turns the flat response into an entity plus a row list.
 * Unlike the sibling services, requestFactory is created inline rather than injected.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.AlbumListBeanComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;
import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.album.AlbumListDataResponse;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

import app.data.repository.AlbumApi;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AlbumService extends RxHelper implements AlbumApi {

    /**
     * Created at field initialization, so no inject call is needed before the request methods run.
     */
    public ApiRequestBuilder requestFactory = new ApiRequestBuilder();

    @Override
    public Observable<AlbumDataComb> getAlbumData(String topicId, String topId, String type) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.TopicRealtimeApi.playTopicList);
        request.useGet();
        request.addParameter("topicId", topicId);
        request.addParameter("topId", topId);
        request.addParameter("type", type);

        // The mapping function passed to mapBizResponse is toAlbumData below.
        return request.execute(AlbumListDataResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapBizResponse(AlbumListDataResponse -> toAlbumData(AlbumListDataResponse)));
    }

    @Override
    public Observable<Boolean> collectAlbum(String topicId, boolean isCollect) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.TopicRealtimeApi.topicCollect);
        request.usePost();
        request.addParameter("topicid", topicId);
        request.addParameter("type", isCollect ? "2" : "1"); //收藏 type=2，取消收藏 type=1

        // The mapping ignores the response body and always emits true; any other outcome can only
        // come from mapBizResponse itself.
        return request.execute(BaseHttpResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapBizResponse(response -> true));
    }

    /**
     * Copies eight header fields of response.getData() into a new AlbumDataEntity, then wraps each
     * film in an AlbumListBeanComb flagged false. response.getData() and its film list must be
     * non-null, because both are dereferenced directly.
     */
    public final AlbumDataComb toAlbumData(AlbumListDataResponse response) {
        AlbumDataEntity entity = new AlbumDataEntity();
        AlbumListDataResponse.AlbumListData albumListData = response.getData();
        entity.setBgimg(albumListData.getBgimg());
        entity.setCatName(albumListData.getCatName());
        entity.setParam1(albumListData.getParam1());
        entity.setTopId(albumListData.getTopId());
        entity.setViewmore(albumListData.getViewmore());
        entity.setVodid(albumListData.getVodid());
        entity.setTopicId(albumListData.getTopicId());
        entity.setTopicName(albumListData.getTopicName());

        List<AlbumListBeanEntity> filmlist = albumListData.getFilmlist();
        List<AlbumListBeanComb> albumListBeanList = new ArrayList<>();
        // Film order is kept, so the rows follow the server's order.
        for (AlbumListBeanEntity albumListBean : filmlist) {
            albumListBeanList.add(new AlbumListBeanComb(false, albumListBean));
        }

        // Example: three films with viewmore "1" give four rows, the last flagged true and holding
        // an empty AlbumListBeanEntity; any other viewmore value gives just the three.
        if (StringUtils2.equalsSafe("1", albumListData.getViewmore())) { //“1” 表示有“查看更多”项
            albumListBeanList.add(new AlbumListBeanComb(true, new AlbumListBeanEntity()));
        }
        return new AlbumDataComb(entity, albumListBeanList);
    }

    /**
     * 获取专辑的收藏信息
     *
     * @param albumId 专辑 id
     * @param pgType  类型
     * @return 收藏信息
     */
    @Override
    public Observable<CollectInfoComb> getCollectInfo(String albumId, String pgType) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.TopicRealtimeApi.pgRealInfo);
        request.usePost();
        request.addParameter("aid", albumId);
        request.addParameter("pgtype", pgType);
        request.addParameter("times", System.currentTimeMillis()); //毫秒时间
        // Wraps the response items in a CollectInfoComb without inspecting them.
        return request.execute(CollectInfoResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapBizResponse(response -> new CollectInfoComb(response.getItems())));
    }

}
