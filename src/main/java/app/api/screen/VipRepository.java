/*
 * Wraps the VIP and purchase endpoints: pay dialog text, VIP card lists, single-item purchase
 * info, available coupons, order status polling, purchase reporting and redeem codes. Every method
 * builds a POST request from the injected httpClient and subscribes on the download scheduler.
 * Most pass the response through mapBizResponse to emit only its payload. getVipCardPay instead
 * uses unwrapResponse and then maps getData, while submitPay and submitPayCode return the raw
 * BaseHttpResponse. httpClient is set by the constructor's inject call, and every method reads it.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContentResponse;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuyResponse;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardCouponsListResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;

import app.net.rx.RxHelper;
import app.data.repository.VipPayApi;
import app.net.request.ApiRequestBuilder;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;

import io.reactivex.Observable;

public class VipRepository extends RxHelper implements VipPayApi {


    public VipRepository() {
        getUserStore().inject(this);
    }


    public ApiRequestBuilder httpClient;

    /*获取付费对话框数据*/
    @Override
    public Observable<DialogContent> getPayDialog(String category) {

        // Both dialog methods emit DialogContent via DialogContentResponse.getData; this one takes
        // a category and getDialogContent takes a course id.
        HttpRequest dialogRequest = httpClient.createHttpRequest("/v3/vip/buyTip");
        dialogRequest.usePost();
        dialogRequest.addParameter("category", category);
        return dialogRequest.execute(DialogContentResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(DialogContentResponse::getData));
    }


    /*获取付费卡片数据*/
    @Override
    public Observable<VipCardPayResponse.DataBean> getVipCardPay(String category, String ra, int rf, String raid) {

        HttpRequest vipCardListRequest = httpClient.createHttpRequest("/v3/vip/viplist");
        vipCardListRequest.usePost();
        vipCardListRequest.addParameter("category", category);
        // ra, rf and raid go out as r_a, r_f and r_aid; rf is added as an int and the others as
        // strings.
        vipCardListRequest.addParameter("r_a", ra);
        vipCardListRequest.addParameter("r_f", rf);
        vipCardListRequest.addParameter("r_aid", raid);

        // Unlike the other payload calls, unwrapResponse runs first and getData follows as a
        // separate map step.
        Observable<VipCardPayResponse.DataBean> observable = vipCardListRequest.execute(VipCardPayResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(unwrapResponse())
                .map(VipCardPayResponse::getData);
        return observable;
    }

    /*获取支付对话数据*/
    @Override
    public Observable<DialogContent> getDialogContent(String courseId) {
        HttpRequest dialogRequest = httpClient.createHttpRequest("/v4/needpublic/inbuytip");
        dialogRequest.usePost();
        // The courseId argument is sent under the category parameter name, the same name
        // getPayDialog uses.
        dialogRequest.addParameter("category", courseId);
        return dialogRequest.execute(DialogContentResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(DialogContentResponse::getData));
    }

    /*轮询查看是否支付成功*/
    @Override
    public Observable<VipPayPollingResponse.DataBean> pollPayResult(String userId, String orderAuthId) {

        // Each subscription sends one status request; nothing here repeats or delays it, so any
        // polling loop belongs to the caller.
        HttpRequest payStatusRequest = httpClient.createHttpRequest("/v3/order/orderstatus");
        payStatusRequest.usePost();
        payStatusRequest.addParameter("userid", userId);
        payStatusRequest.addParameter("orderauthid", orderAuthId);


        return payStatusRequest.execute(VipPayPollingResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(response -> {


                    String message = "payStatus msg:" + response.getMsg();
                    VipPayPollingResponse.DataBean data = response.getData();
                    // The server message is copied onto the payload so subscribers see it. When
                    // the payload is null the copy is skipped and the mapper returns null.
                    if (data != null) {
                        data.setMsg(response.getMsg());
                    }
                    return data;
                }));
    }


    /*单点购买信息*/
    @Override
    public Observable<SingleBuy> getSingleBuy(String aid, String ra, String mediaId) {

        HttpRequest singleBuyRequest = httpClient.createHttpRequest("/v3/fastsou/goodsinfo");
        singleBuyRequest.usePost();
        singleBuyRequest.addParameter("aid", aid);
        singleBuyRequest.addParameter("r_a", ra);
        // mediaId is sent as the player parameter.
        singleBuyRequest.addParameter("player", mediaId);


        return singleBuyRequest.execute(SingleBuyResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(SingleBuyResponse::getData));
    }


    /*根据排列类型，获取是否又可用卡卷*/
    @Override
    public Observable<VipCardCouponsListResponse.DataBean> getCardCoupons(String category) {

        // Sends only the category, and the emitted DataBean holds whatever coupon data the server
        // returns for it.
        HttpRequest vipCardListRequest = httpClient.createHttpRequest("/v4/user/selectCoupons");
        vipCardListRequest.usePost();
        vipCardListRequest.addParameter("category", category);

        return vipCardListRequest.execute(VipCardCouponsListResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(VipCardCouponsListResponse::getData));

    }

    /*提交上报*/
    @Override
    public Observable<BaseHttpResponse> submitPay(String id, String buyStatus) {

        HttpRequest upPayRequest = httpClient.createHttpRequest("/v2/fastsoun/buyTipTj/");
        upPayRequest.usePost();
        upPayRequest.addParameter("id", id);
        upPayRequest.addParameter("type", buyStatus);

        // There is no payload mapping, so the caller receives the full BaseHttpResponse and must
        // check its status itself.
        return upPayRequest.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler());
    }

    /*提交兑换码*/
    @Override
    public Observable<BaseHttpResponse> submitPayCode(int category, String code) {
        HttpRequest upCodeRequest = httpClient.createHttpRequest("/vp7/v10/user/exchangecode");
        upCodeRequest.usePost();
        // category is an int here, unlike the String category taken by the other methods.
        upCodeRequest.addParameter("category", category);
        upCodeRequest.addParameter("code", code);
        return upCodeRequest.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler());

    }
}
