/*
 * Declares one call, an Observable of a user's coupon list looked up by user id.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import io.reactivex.Observable;

import java.util.List;

public interface CouponApi {

    /**
     * 获取优惠列表
     */
    Observable<List<CouponEntity>> getCoupons(String userId);
}
