package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import g.a.l_2;

import java.util.List;

/**
 * Coupons are looked up per user id and returned as a list.
 */
public interface CouponApi {

    /**
     * 获取优惠列表
     */
    l_2<List<CouponEntity>> getCoupons(String userId);
}
