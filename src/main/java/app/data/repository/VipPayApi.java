/*
 * Declares VIP payment calls as Observables: the redeem-code and scan-to-pay dialog contents,
 * single-purchase data, submitting a result by order or by code, polling an order's payment state,
 * card payment data, and the card coupons for a btvId.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardCouponsListResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import io.reactivex.Observable;

public interface VipPayApi {

    /**
     * 获取兑换码支付数据
     */
    Observable<DialogContent> getDialogContent(String extra);

    /**
     * 获取扫码支付数据
     */
    Observable<DialogContent> getPayDialog(String extra);

    /**
     * 获取单独购买数据
     */
    Observable<SingleBuy> getSingleBuy(String btvId, String albumId, String packageId);
    /**
     * 提交支付结果
     */
    Observable<BaseHttpResponse> submitPay(String orderId,String payType);

    /**
     * 提交支付结果
     */
    Observable<BaseHttpResponse> submitPayCode(int int_code,String btvId);

    /**
     * Emits the polling response's DataBean rather than the whole response, for an order id and
     * pay type.
     */
    Observable<VipPayPollingResponse.DataBean> pollPayResult(String orderId,String payType);

    /**
     * Takes btvId, ids, an int cardType and a version string, and emits the card payment
     * response's DataBean.
     */
    Observable<VipCardPayResponse.DataBean> getVipCardPay(String btvId,String ids,int cardType,String version);

    /**
     * 查卡券
     */
    Observable<VipCardCouponsListResponse.DataBean> getCardCoupons(String btvId);


}
