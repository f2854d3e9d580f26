/*
 * Declares payment-dialog calls as Observables: a redeem result for a btvId, type and long time,
 * and the pay list for a btvId and platform.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import io.reactivex.Observable;

import java.util.List;

public interface PayApi {

    /**
     * 获取兑换码结果
     */
    Observable<RedeemCodeInfo> getRedeemByTime(String btvId, String type, long time);

    /**
     * 获取支付弹框数据
     */
    Observable<List<PayEntity>> getPayList(String btvId, String platform);

}
