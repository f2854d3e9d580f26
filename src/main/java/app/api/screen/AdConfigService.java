/*
 * Fetches the ad configuration with one GET request and emits only the AdverConfigInfo taken from
 * the response. This class never assigns requestFactory itself; AdConfigServiceInjectorFactory
 * sets it, so the constructor's inject call must have done so before loadAdConfig runs.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;
import com.wellavex.provider.dal.net.http.response.app.AdverConfigResponse;


import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public class AdConfigService extends RxHelper implements app.data.repository.AdConfigService {

    public ApiRequestBuilder requestFactory;

    public AdConfigService() {
        getUserStore().inject(this);
    }

    @NotNull
    @Override
    public Observable<AdverConfigInfo> loadAdConfig() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.AppRecApi.jumpWord);
        request.useGet();
        // The subscription moves onto the download scheduler, and mapBizResponse then unwraps the
        // AdverConfigResponse through getAdverConfig.
        return request.execute(AdverConfigResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<AdverConfigResponse, AdverConfigInfo>mapBizResponse(AdverConfigResponse::getAdverConfig));
    }

}
