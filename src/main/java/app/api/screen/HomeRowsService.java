/*
 * Requests tab page content with GET calls and returns either the tab's row list or a paged custom
 * data block. getTabRows and getTabRowsAlt send the same id and cid parameters and unwrap rows the
 * same way; only the endpoint differs. getCustomData adds paging and device identity parameters,
 * taken partly from the caller and partly from ProviderApplication's device info. Every request
 * subscribes on the download scheduler, and requestFactory must be injected by the constructor
 * before any call.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeCustomDataResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;

import app.provider.ProviderApplication;
import app.data.repository.HomeCustomApi;
import app.data.rx.RxTransformers;
import app.device.util.DeviceUtils2;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

/**
 * 标签页数据
 */

public class HomeRowsService extends RxHelper implements HomeCustomApi{

    public ApiRequestBuilder requestFactory;

    public HomeRowsService() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<HomeRowEntity>> getTabRows(MainTabEntity tab) {
        // tab must be non-null, because its id and cid are read straight into query parameters.
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.CustomApi.customRec);
        request.useGet();
        request.addParameter("id",tab.getId());
        request.addParameter("cid",tab.getCid());
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<HomeExtraDataResponse, List<HomeRowEntity>>mapBizResponse(response -> response.getRows()));
    }

    /**
     * 其他标签页推荐数据, 使用 top
     * @param tab 标签
     * @return 推荐信息
     */
    @Override
    public Observable<List<HomeRowEntity>> getTabRowsAlt(MainTabEntity tab){
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.CustomApi.customTop);
        request.useGet();
        request.addParameter("id", tab.getId());
        request.addParameter("cid", tab.getCid());
        return request.execute(HomeExtraDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<HomeExtraDataResponse, List<HomeRowEntity>>mapBizResponse(response -> response.getRows()));
    }

    @Override
    public Observable<HomeCustomDataEntity> getCustomData(MainTabEntity tab, int lastId, String mac, String lastRowId) {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.CustomApi.customRecPage);
        request.useGet();
        request.addParameter("id",tab.getId());
        request.addParameter("cid",tab.getCid());
        // The page parameter takes lastId, while lastRowId is sent under its own name.
        request.addParameter("page",lastId);
        request.addParameter("lastRowId",lastRowId);
        // device_id carries the caller's mac argument, which is separate from the mac parameter
        // read from device info below.
        request.addParameter("device_id",mac);

        request.addParameter("deviceEid", ProviderApplication.getDeviceInfo().getDeviceEid());
        request.addParameter("user_id", ProviderApplication.getDeviceInfo().getUserId());
        request.addParameter("mac", ProviderApplication.getDeviceInfo().getMac());
        // In this request the device id is sent only as its md5 digest from DeviceUtils2, under
        // new_device_id.
        request.addParameter("new_device_id", DeviceUtils2.md5(ProviderApplication.getDeviceInfo().getDeviceId()));
        return request.execute(HomeCustomDataResponse.class)
                .subscribeOn(RxTransformers.<HomeCustomDataResponse>downloadScheduler())
                .compose(RxHelper.<HomeCustomDataResponse, HomeCustomDataEntity>mapBizResponse(response -> response.getData()));
    }

}
