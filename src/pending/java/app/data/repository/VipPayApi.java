package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardCouponsListResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import g.a.l_2;

/**
 * submitPay and submitPayCode share a doc comment but differ: one sends orderId with payType, the
 * other an int code with btvId.
 */
public interface VipPayApi {

    /**
     * 获取兑换码支付数据
     */
    l_2<DialogContent> getDialogContent(String extra);

    /**
     * 获取扫码支付数据
     */
    l_2<DialogContent> getPayDialog(String extra);

    /**
     * 获取单独购买数据
     */
    l_2<SingleBuy> getSingleBuy(String btvId, String albumId, String packageId);
    /**
     * 提交支付结果
     */
    l_2<BaseHttpResponse> submitPay(String orderId,String payType);

    /**
     * 提交支付结果
     */
    l_2<BaseHttpResponse> submitPayCode(int int_code,String btvId);

    /**
     * Takes the same orderId and payType pair as submitPay, and yields only the DataBean of the
     * polling response.
     */
    l_2<VipPayPollingResponse.DataBean> pollPayResult(String orderId,String payType);

    /**
     * ids is passed as one String rather than a list, and cardType is an int while version is a
     * String.
     */
    l_2<VipCardPayResponse.DataBean> getVipCardPay(String btvId,String ids,int cardType,String version);

    /**
     * 查卡券
     */
    l_2<VipCardCouponsListResponse.DataBean> getCardCoupons(String btvId);


}
