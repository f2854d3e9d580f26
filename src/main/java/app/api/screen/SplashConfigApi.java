/*
 * Covers startup calls: a phone prompt, statistics config, app nav config, a startup report and
 * the splash image. Each request is built from the injected requestFactory and executed as an
 * RxJava Observable. They differ in scheduling and unwrapping: most subscribe on the download
 * scheduler and unwrap with RxHelper.mapResult. Of the rest, getMobileEnterInfo uses a plain map,
 * getStatisticsConfig uses a different transformer and postSplashResult emits the raw response.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.entity.splash.StatisticsConfigEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.mobile_enter.MobileEnterResponse;
import com.wellavex.provider.dal.net.http.response.splash.AppConfigResponse;
import com.wellavex.provider.dal.net.http.response.splash.SplashResponse;
import com.wellavex.provider.dal.net.http.response.splash.StatisticsConfigResponse;

import app.data.repository.SplashApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

public class SplashConfigApi extends RxHelper implements SplashApi {

    /**
     * Set by SplashConfigApiInjector during the constructor's inject call. All five methods
     * dereference it.
     */
    public ApiRequestBuilder requestFactory;

    public SplashConfigApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<MobileEnterInfoEntity> getMobileEnterInfo() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.StartApi.phonePrompt);
        request.useGet();

        // This method unwraps with a plain RxJava map instead of mapResult. Because RxJava 2's map
        // rejects null results, a response whose getData() returns null ends the stream with a
        // NullPointerException. Placing subscribeOn after map still makes the whole chain
        // subscribe on the download scheduler.
        return request
                .execute(MobileEnterResponse.class)
                .map(MobileEnterResponse::getData)
                .subscribeOn(RxTransformers.downloadScheduler())

                ;
    }

    @Override
    public Observable<StatisticsConfigEntity> getStatisticsConfig() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.StartApi.startConfig);
        request.usePost();

        // The download scheduler is applied through downloadObserveTransformer instead of a bare
        // subscribeOn, so scheduling here follows whatever that transformer sets. The result is
        // then unwrapped with mapResult.
        return request
                .execute(StatisticsConfigResponse.class)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapResult(StatisticsConfigResponse::getData))

                ;
    }

    @Override
    public Observable<AppConfigDataEntity> getAppConfig() {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.StartApi.navConfig);
        request.useGet();
        // requestSourceType is fixed to agreement, so every call sends the same query.
        request.addParameter("requestSourceType", "agreement");

        return request
                .execute(AppConfigResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(AppConfigResponse::getData))

                ;
    }

    @Override
    public Observable<BaseHttpResponse> postSplashResult(String id, String type) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.StartApi.startTj);
        request.usePost();
        request.addParameter("id", id);
        request.addParameter("type", type);

        // The parsed BaseHttpResponse is emitted unchanged, with no mapResult step, leaving the
        // caller to inspect it.
        return request
                .execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())

                ;
    }

    @Override
    public Observable<SplashIvEntity> getSplashImage() {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.StartApi.start);
        // The splash request is configured with a 1-second timeout and a retry count of 0 before
        // it is executed, unlike the other calls here.
        request.setTimeoutSeconds(1L);
        request.setRetryCount(0);
        request.usePost();

        return request
                .execute(SplashResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(SplashResponse::getData))

                ;
    }
}
