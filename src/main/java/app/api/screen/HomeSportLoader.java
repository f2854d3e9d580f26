/*
 * Loads sport home screen data through four requests built by the injected ApiRequestBuilder. Each
 * method creates a request for one SportApi URL, executes it into a response class, subscribes on
 * the download scheduler and lets RxHelper.mapBizResponse extract the payload. The two row methods
 * use GET and share HomeExtraDataResponse. The two list methods use POST and add no parameters.
 * The only state shared between calls is requestFactory.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.sport.MainSportListResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportListData;
import com.wellavex.provider.dal.net.http.response.sport.SportListInfo;
import com.wellavex.provider.dal.net.http.response.sport.SportListResponse;

import app.data.repository.SportApi;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

public class HomeSportLoader extends RxHelper implements SportApi {
    /**
     * Injected in the constructor via getUserStore(); every method dereferences it without a null
     * check.
     */
    public ApiRequestBuilder requestFactory;


    public HomeSportLoader() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getSportRows() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.SportApi.sportTop);
        request.useGet();
        // Uses the same response type and mapper as getSportBanners, and only the URL differs.
        // Both methods emit a list of HomeRowEntity.
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<List<HomeRowEntity>> getSportBanners() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.SportApi.sportRec);
        request.useGet();
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(HomeExtraDataResponse::getRows));
    }

    @Override
    public Observable<SportListData> getSportData() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.SportApi.planSport);
        request.usePost();
        // Sent as a POST with no added parameters; getData yields the SportListData payload.
        return request.execute(SportListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(SportListResponse::getData));
    }

    @Override
    public Observable<SportListInfo> getSportListInfo() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.SportApi.sportSingle);
        request.usePost();
        // Parsed as MainSportListResponse rather than SportListResponse, because its getData
        // yields a SportListInfo.
        return request.execute(MainSportListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(MainSportListResponse::getData));
    }
}
