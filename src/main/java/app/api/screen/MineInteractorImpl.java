/*
 * Backs the MineApi screen data; the constructor triggers injection of requestFactory. Each of the
 * six methods builds one request from it, picks GET or POST and executes it against a typed
 * response class on the download scheduler, then uses mapBizResponse to extract the returned
 * value. Some paths come from ApiUrls.MyApi constants and some are inline literals. The
 * checkUpdate and authConfig paths go through createHttpsRequest, and the rest through
 * createHttpRequest.
 */
package app.api.screen;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.mine.MineMoreResponse;
import com.wellavex.provider.dal.net.http.response.mine.MineNewRecommendResponse;
import com.wellavex.provider.dal.net.http.response.mine.MineVipInfoResponse;
import com.wellavex.provider.dal.net.http.response.mine.MineWxResponse;
import com.wellavex.provider.dal.net.http.response.mine.ProblemData;
import com.wellavex.provider.dal.net.http.response.mine.ProblemResponse;
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData;
import com.wellavex.provider.dal.net.http.response.mine.VipImageResponse;
import com.wellavex.provider.dal.net.http.response.mine.VipInfo;

import app.data.repository.MineApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.net.url.ApiUrls;

import io.reactivex.Observable;

import java.util.List;

public class MineInteractorImpl extends RxHelper implements MineApi {

    /**
     * Set by injection during construction and read by every method; if injection does not run it
     * stays null, and any call would then throw NullPointerException.
     */
    public ApiRequestBuilder requestFactory;

    public MineInteractorImpl() {
        getUserStore().inject(this);
    }

    /**
     * A POST with no parameters; only the response's data object is passed on.
     */
    @Override
    public Observable<VipInfo> getVipInfo() {
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.MyApi.myVip);
        request.usePost();

        return request.execute(MineVipInfoResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(MineVipInfoResponse::getData));
    }

    @Override
    public Observable<ProblemData> getProblemData() {
        // The path is a literal rather than an ApiUrls constant, so a route change has to be made
        // here.
        HttpRequest request = requestFactory.createHttpRequest("/v4/h5/problem");
        request.useGet();

        return request.execute(ProblemResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ProblemResponse::getData));
    }

    @Override
    public Observable<List<HomeRowEntity>> getMineRows() {
        // A GET with no parameters; the rows list is returned as received.
        HttpRequest request = requestFactory.createHttpRequest(ApiUrls.MyApi.my);
        request.useGet();

        return request.execute(MineNewRecommendResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(MineNewRecommendResponse::getRows));
    }

    /**
     * The platform argument is posted as packs, and MineMoreComb is built from the whole
     * MineMoreResponse.
     */
    @Override
    public Observable<MineMoreComb> getMineMore(String platform) {
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.MyApi.checkUpdate);
        request.usePost();
        request.addParameter("packs", platform);

        return request.execute(MineMoreResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(MineMoreComb::new));
    }

    @Override
    public Observable<VipImageInfoData> getVipImageInfo() {
        // Another literal path; the response's getList supplies the VipImageInfoData object that
        // is returned.
        HttpRequest request = requestFactory.createHttpRequest("/vp7/v10/msg/getmydevicevip");
        request.useGet();

        return request.execute(VipImageResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(VipImageResponse::getList));
    }

    @Override
    public Observable<MineWxComb> getMineWx() {
        // MineWxComb is constructed from the full response rather than from one field.
        HttpRequest request = requestFactory.createHttpsRequest(ApiUrls.MyApi.authConfig);
        request.useGet();

        return request.execute(MineWxResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(MineWxComb::new));
    }
}
