/*
 * Calls three /v2/mall order endpoints, all as POST requests built from the injected
 * requestFactory: cancelOrder, orderlist and orderstatus. Each method executes on the download
 * scheduler and uses RxHelper.mapResult to turn the parsed response into the emitted value.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.welfare.BuyRecordResponse;
import com.wellavex.provider.dal.net.http.response.welfare.PayStatusResponse;

import app.data.repository.WelfareApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;

import java.util.List;

public class MallOrderApi extends RxHelper implements WelfareApi {

    /**
     * Injected through the constructor by MallOrderApiInjector. All three methods dereference it,
     * so it must be set first.
     */
    public ApiRequestBuilder requestFactory;

    public MallOrderApi() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<String> getRedeemResult(String userId, String orderNo) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/mall/cancelOrder");
        request.usePost();
        request.addParameter("user_id", userId);
        request.addParameter("orderno", orderNo);

        // Only the message string of the cancelOrder response is emitted, not a data object.
        // Callers receive the server's msg text as the result.
        return request
                .execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(BaseHttpResponse::getMsg))

                ;
    }

    @Override
    public Observable<List<BuyRecordEntity>> getBuyRecords(String userId) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/mall/orderlist");
        request.usePost();
        request.addParameter("user_id", userId);

        // Emits the list returned by BuyRecordResponse.getData() for the given user_id.
        return request
                .execute(BuyRecordResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(BuyRecordResponse::getData))

                ;
    }

    @Override
    public Observable<RedeemCodeInfo> getRedeemCode(String userId, String orderStatus, String orderNo) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/mall/orderstatus");
        request.usePost();
        request.addParameter("user_id", userId);
        request.addParameter("orderno", orderNo);

        // The orderstatus response's data object is emitted, with the response message attached to
        // it when one is present.
        return request.execute(PayStatusResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResult(response -> {
                    response.getMsg();
                    // When getData() returns null, the null is returned unchanged to mapResult and
                    // no message is attached.
                    RedeemCodeInfo data = response.getData();
                    // Carry the response message over to the redeem code info
                    if (data != null) {
                        data.setMsg(response.getMsg());
                    }
                    return data;
                }))

                ;
    }
}
