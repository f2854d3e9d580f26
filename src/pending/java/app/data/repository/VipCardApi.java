package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import g.a.l_2;

import java.util.List;

/**
 * The coupon calls are per user id, while getVipCardList takes no user id.
 */
public interface VipCardApi {

    /**
     * 获取用户优惠券数量
     */
    l_2<Integer> getCouponCount(String userId);

    /**
     * 查询优惠券
     */
    l_2<CouponDialogEntity> getCouponDialog(String userId);

    /**
     * 获取卡片列表
     */
    l_2<List<VipCardListEntity>> getVipCardList();


}
