/*
 * Fetches fitness home content from three GET endpoints: a top recommendation, recommended rows,
 * and the list of sport categories. Each method builds one request with no parameters, subscribes
 * on the download scheduler, and maps the business response into the type that SportClassifyApi
 * returns. requestFactory is set only through the constructor's inject call.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;
import com.wellavex.provider.dal.net.http.response.sport.SportTypeResponse;

import app.data.repository.SportClassifyApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身中心 Home 首页相关接口
 */
public class HomeSportService extends RxHelper implements SportClassifyApi{

    public ApiRequestBuilder requestFactory;

    public HomeSportService() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<HomeTopRecommendComb> getHomeTopRecommend() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.FitnessApi.fitnessTop);
        request.useGet();
        // The whole response object goes to HomeTopRecommendComb, not a single field from it.
        return request.execute(HomeTopRecommendResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<HomeTopRecommendResponse, HomeTopRecommendComb>
                        mapBizResponse(HomeTopRecommendResponse -> new HomeTopRecommendComb(HomeTopRecommendResponse)));
    }

    @Override
    public Observable<List<HomeRowEntity>> getSportRows() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.FitnessApi.fitnessRec);
        request.useGet();
        // Only the rows list is emitted; the rest of HomeExtraDataResponse is dropped.
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<HomeExtraDataResponse, List<HomeRowEntity>>
                        mapBizResponse(HomeExtraDataResponse -> HomeExtraDataResponse.getRows()));
    }

    @Override
    public Observable<List<SportClassifyComb>> getSportClassifies() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.FitnessApi.fitnessType);
        request.useGet();

        return request.execute(SportTypeResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<SportTypeResponse, List<SportClassifyComb>>
                        mapBizResponse(SportTypeResponse -> {
                            // The list is sized to the vod list up front; getVod must be non-null,
                            // and an empty vod list gives an empty result.
                            List<SportClassifyComb> sportTypeList = new ArrayList<>(SportTypeResponse.getVod().size());
                            for (SportClassifyEntity sportClassifyEntity : SportTypeResponse.getVod()) {
                                // Each comb gets the entity's id and the entity itself, and server
                                // order is kept.
                                sportTypeList.add(new SportClassifyComb(sportClassifyEntity.getId(),sportClassifyEntity));
                            }
                            return sportTypeList;
                        }));
    }
}
