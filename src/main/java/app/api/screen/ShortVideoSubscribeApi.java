/*
 * Requests one page of short videos for a tag over HTTPS and emits them as a
 * ShortVideoSubscribeComb. The request is built from the injected requestFactory and executed on
 * the download scheduler.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.response.ShortVideoSubscribeResponse;

import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

public class ShortVideoSubscribeApi extends RxHelper implements app.data.repository.ShortVideoSubscribeApi {

    /**
     * Filled by ShortVideoSubscribeApiInjector through the constructor's inject call.
     */
    public ApiRequestBuilder requestFactory;

    public ShortVideoSubscribeApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<ShortVideoSubscribeComb> subscribeShortVideo(String tid, int page, String time) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.VideoListApi.videoListByTag);
        request.useGet();
        request.addParameter("tid", tid);
        request.addParameter("page", page);
        request.addParameter("time", time);

        // The response's num, tid, maxcount and items are passed positionally to the
        // ShortVideoSubscribeComb constructor, so their order here must match that constructor's
        // parameters.
        return request
                .execute(ShortVideoSubscribeResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(response -> new ShortVideoSubscribeComb(response.getNum(), response.getTid(),
                        response.getMaxcount(), response.getItems())))

                ;
    }
}
