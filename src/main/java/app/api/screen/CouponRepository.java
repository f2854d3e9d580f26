/*
 * Fetches a user's coupon list from the mall API as an RxJava Observable. The constructor asks the
 * component returned by getUserStore() to inject this instance, which is what sets httpClient.
 * getCoupons then uses httpClient to build a POST request, runs it on the download scheduler and
 * lets mapBizResponse pull the list out of the response.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.net.http.response.welfare.CouponListResponse;

import app.net.rx.RxHelper;
import app.data.repository.CouponApi;
import app.net.request.ApiRequestBuilder;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description 优惠券
 */
public class CouponRepository extends RxHelper implements CouponApi {


    public CouponRepository() {
        // Must finish before getCoupons is called, because that method dereferences httpClient.
        getUserStore().inject(this);
    }


    public ApiRequestBuilder httpClient;

    /*获取优惠券列表*/
    @Override
    public Observable<List<CouponEntity>> getCoupons(String uid) {

        HttpRequest couponListRequest = httpClient.createHttpRequest("/v2/mall/userVouchers");
        couponListRequest.usePost();
        couponListRequest.addParameter("user_id", uid);
        return couponListRequest.execute(CouponListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(CouponListResponse::getData));
    }

}
