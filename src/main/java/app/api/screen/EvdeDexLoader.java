/*
 * Requests EvdeDex data through the injected request builder and returns each call as an RxJava
 * Observable. The constructor has requestFactory filled through getUserStore(). Both methods then
 * build a request, execute it into a response class and pass the result through
 * RxHelper.mapBizResponse on the download scheduler.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.evdedex.EvdeDexResponse;

import app.data.repository.EvdeDexApi;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

public class EvdeDexLoader extends RxHelper implements EvdeDexApi {

    /**
     * Set by the injection in the constructor; both methods use it without a null check.
     */
    public ApiRequestBuilder requestFactory;

    public EvdeDexLoader() {
        getUserStore().inject(this);
    }

    @Override public Observable<Boolean> checkEvdeDex(String userId, String time) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.H5Api.h5RecTj);
        request.usePost();
        request.addParameter("id", time);
        request.addParameter("type", userId);
        // The mapper ignores the parsed body and returns true, so a successful call emits true.
        return request.execute(BaseHttpResponse.class)
                .compose(RxHelper.mapBizResponse(evdeDexResponse -> true))
                .subscribeOn(RxTransformers.downloadScheduler());
    }

    @Override
    public Observable<EvdeDexEntity> getEvdeDex(final String userId) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.H5Api.h5Rec);
        request.useGet();
        request.addParameter("id", userId);
        // Here subscribeOn comes before compose, and in checkEvdeDex it comes after. In RxJava the
        // subscription runs on the download scheduler either way.
        return request.execute(EvdeDexResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(EvdeDexResponse::getMemberEntity));
    }
}
