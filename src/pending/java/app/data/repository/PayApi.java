package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import g.a.l_2;

import java.util.List;

/**
 * getRedeemByTime takes time as a long, beside the string btvId and type.
 */
public interface PayApi {

    /**
     * 获取兑换码结果
     */
    l_2<RedeemCodeInfo> getRedeemByTime(String btvId, String type, long time);

    /**
     * 获取支付弹框数据
     */
    l_2<List<PayEntity>> getPayList(String btvId, String platform);

}
