/*
 * Loads the list of home-screen rows from a single GET endpoint and emits it as an Observable. It
 * uses the injected requestFactory and RxHelper.mapResult to pull the rows out of
 * HomeExtraDataResponse.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;

import app.data.repository.HomeRowService;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

public class HomeExtraDataApi extends RxHelper implements HomeRowService {

    /**
     * Set by HomeExtraDataApiInjector during the constructor's inject call. loadHomeRows
     * dereferences it without a null check.
     */
    public ApiRequestBuilder requestFactory;

    public HomeExtraDataApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> loadHomeRows() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.TopRecApi.appTopRec);
        // No query parameters are added, so the request is fully described by the
        // ApiUrls.TopRecApi.appTopRec path.
        request.useGet();

        return request
                .execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(HomeExtraDataResponse::getRows))

                ;
    }
}
