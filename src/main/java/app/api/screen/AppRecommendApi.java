/*
 * Wraps two app-recommendation endpoints as RxJava Observables. Each method builds an HttpRequest
 * from the injected requestFactory and adds its parameters. It then executes the request on the
 * download scheduler and turns the parsed response into the emitted value through
 * RxHelper.mapResult.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.apprecommenddetail.AppRecommendDetailResponse;

import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

public class AppRecommendApi extends RxHelper implements app.data.repository.AppRecommendApi {

    /**
     * The constructor's getUserStore().inject(this) call is expected to fill this field, and
     * AppRecommendApiInjector is the code shown assigning it. Both request methods dereference it,
     * so it must be set before either runs.
     */
    public ApiRequestBuilder requestFactory;

    public AppRecommendApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<Boolean> checkRecommend(String id, String type) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.AppRecApi.appRecTj);
        request.usePost();
        request.addParameter("id", id);
        request.addParameter("type", type);

        // The response body is ignored here. mapResult's function returns true for whatever
        // BaseHttpResponse is parsed, so the Observable emits true, never a value taken from the
        // server.
        return request
                .execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(response -> true))
                ;
    }

    @Override
    public Observable<AppRecommendDetailComb> getRecommendDetail(String id) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.AppRecApi.appRec);
        request.useGet();
        request.addParameter("id", id);

        // Each parsed AppRecommendDetailResponse is wrapped by the AppRecommendDetailComb
        // constructor, and that wrapper is what subscribers receive.
        return request
                .execute(AppRecommendDetailResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(AppRecommendDetailComb::new))

                ;
    }
}
