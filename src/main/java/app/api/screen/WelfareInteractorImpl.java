/*
 * Client calls for VipCardApi around vouchers and VIP cards. After the constructor's injection
 * sets requestFactory, each method posts a request and runs it on the download scheduler.
 * mapBizResponse then turns the response into the returned value: a status code from the message
 * text, a dialog entity built from two images, or the card list. Only the two coupon methods send
 * a parameter, user_id.
 */
package app.api.screen;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.welfare.CouponResponse;
import com.wellavex.provider.dal.net.http.response.welfare.VipCardListResponse;

import app.data.repository.VipCardApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;

import java.util.List;

public class WelfareInteractorImpl extends RxHelper implements VipCardApi {

    public ApiRequestBuilder requestFactory;

    public WelfareInteractorImpl() {
        getUserStore().inject(this);
    }

    /**
     * Posts user_id through createHttpsRequest, whereas the other two methods here use
     * createHttpRequest.
     */
    @Override
    public Observable<Integer> getCouponCount(String params) {

        HttpRequest request = requestFactory.createHttpsRequest("/v2/mall/addvouchers");
        request.usePost();
        request.addParameter("user_id", params);

        // 1: success, 2: already claimed this month, 3: any other message
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(baseHttpResponse -> {
                    // A String switch compares by equals, so the message has to match character
                    // for character, full-width punctuation included, or it falls to 3; a null
                    // message makes the switch throw NullPointerException.
                    switch (baseHttpResponse.getMsg()) {
                        case "success":
                            return 1;

                        case "本月已经领取过了，请不要重复领取！":
                            return 2;

                        default:
                            return 3;
                    }
                }));
    }

    @Override
    public Observable<CouponDialogEntity> getCouponDialog(String params) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/mall/popvouchers");
        request.usePost();
        request.addParameter("user_id", params);

        return request.execute(CouponResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(couponResponse -> {
                    List<CouponResponse.DataBean> data = couponResponse.getData();

                    if (CollectionUtils.isEmpty(data)) {
                        return null;
                    }

                    CouponDialogEntity entity = null;
                    // With fewer than two entries entity stays null, so a one-element list returns
                    // null just like an empty one.
                    if (data.size() >= 2) {
                        entity = new CouponDialogEntity();

                        // Entries with imgtype "1" fill getPic and entries with "2" fill
                        // succeedPic. Other or null types are ignored, and a later entry of the
                        // same type overwrites an earlier one.
                        for (int i = 0; i < data.size(); i++) {
                            CouponResponse.DataBean dataBean = data.get(i);
                            if ("1".equals(dataBean.getImgtype())) {
                                entity.setGetPic(dataBean.getImg());
                            } else if ("2".equals(dataBean.getImgtype())) {
                                entity.setSucceedPic(dataBean.getImg());
                            }
                        }

                        String getPic = entity.getGetPic();
                        String succeedPic = entity.getSucceedPic();
                        // Both images are required: for example, two entries both with imgtype "1"
                        // set only getPic, leave succeedPic null and make the method return null.
                        if (TextUtils.isEmpty(getPic) || TextUtils.isEmpty(succeedPic)) {
                            return null;
                        }
                    }

                    return entity;
                }));
    }

    /**
     * A parameterless POST whose response data list is returned unchanged.
     */
    @Override
    public Observable<List<VipCardListEntity>> getVipCardList(){
        HttpRequest request = requestFactory.createHttpRequest("/v2/mall/index");
        request.usePost();

        return request.execute(VipCardListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(VipCardListResponse::getData));
    }
}
