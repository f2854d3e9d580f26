/*
 * Declares welfare calls as Observables: the voucher exchange records for a btvId, a redeem code's
 * detail by version and type, and the result of redeeming a code, emitted as a String.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import io.reactivex.Observable;

import java.util.List;

public interface WelfareApi {

    /**
     * 获取观影券兑换记录
     */
    Observable<List<BuyRecordEntity>> getBuyRecords(String btvId);

    /**
     * 获取兑换码详情
     */
    Observable<RedeemCodeInfo> getRedeemCode(String btvId, String version, String type);

    /**
     * 获取兑换码结果
     */
    Observable<String> getRedeemResult(String btvId, String code);


}
