/*
 * Talks to the mall payment endpoints: getPayList fetches the price packages for a card type, and
 * getRedeemByTime queries the state of a redemption. Both build a POST request from the injected
 * httpClient, subscribe on the download scheduler and pass the response through mapBizResponse.
 * The constructor's inject call must have set httpClient before either method runs.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.response.welfare.PayListResponse;
import com.wellavex.provider.dal.net.http.response.welfare.PayStatusResponse;

import app.net.rx.RxHelper;
import app.data.repository.PayApi;
import app.net.request.ApiRequestBuilder;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

import java.util.List;

public class PayRepository extends RxHelper implements PayApi {


    public PayRepository() {
        getUserStore().inject(this);
    }


    public ApiRequestBuilder httpClient;

    /*兑换信息查询*/
    @Override
    public Observable<RedeemCodeInfo> getRedeemByTime(String uid, String cid, long time) {

        HttpRequest payStatusRequest = httpClient.createHttpRequest("/v2/mall/orderstatus");
        payStatusRequest.usePost();
        payStatusRequest.addParameter("user_id", uid);
        payStatusRequest.addParameter("cardtypeid", cid);
        // time goes out as the times parameter; the long is passed as given, with no unit
        // conversion here.
        payStatusRequest.addParameter("times", time);

        return payStatusRequest.execute(PayStatusResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response -> {


                    String message = "payStatus msg:" + response.getMsg();
                    RedeemCodeInfo data = response.getData();
                    // The server message is copied onto the payload so subscribers can read it
                    // without the response wrapper. A null payload skips the copy and is returned
                    // as is.
                    if (data != null) {
                        data.setMsg(response.getMsg());
                    }
                    return data;
                }));
    }

    /*获取金额套餐*/
    @Override
    public Observable<List<PayEntity>> getPayList(String cid, String uid) {

        HttpRequest payListRequest = httpClient.createHttpRequest("/v2/mall/cardlist/");
        payListRequest.usePost();
        payListRequest.addParameter("cardtypeid", cid);
        payListRequest.addParameter("user_id", uid);
        return payListRequest.execute(PayListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(PayListResponse::getData));
    }
}
