/*
 * Posts to the tag list path with no extra parameters and emits the list of classification
 * entities from the response. requestFactory is injected via getUserStore() in the constructor.
 * The call runs on the download scheduler, and RxHelper.mapBizResponse extracts getItems.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.ShortVideoClassifyInfoResponse;

import app.data.repository.ShortVideoApi;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

/**
 * 短视频分类数据.
 * {@link ShortVideoApi}的实现
 */
public class ShortVideoClassifyLoader extends RxHelper implements ShortVideoApi {

    /**
     * getClassifyList uses this unchecked, so injection must have set it first.
     */
    public ApiRequestBuilder requestFactory;

    public ShortVideoClassifyLoader() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<ShortVideoClassifyInfoEntity>> getClassifyList() {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.VideoTagApi.myTagsPath);
        request.usePost();
        return request.execute(ShortVideoClassifyInfoResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(ShortVideoClassifyInfoResponse::getItems));
    }
}
