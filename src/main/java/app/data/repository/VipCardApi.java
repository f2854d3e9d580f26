/*
 * Declares VIP card calls as Observables: a user's coupon count as an Integer, the coupon dialog
 * data for a user, and the card list, which takes no user.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import io.reactivex.Observable;

import java.util.List;

public interface VipCardApi {

    /**
     * 获取用户优惠券数量
     */
    Observable<Integer> getCouponCount(String userId);

    /**
     * 查询优惠券
     */
    Observable<CouponDialogEntity> getCouponDialog(String userId);

    /**
     * 获取卡片列表
     */
    Observable<List<VipCardListEntity>> getVipCardList();


}
