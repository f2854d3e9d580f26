/*
 * View contract for the coupon screen: a PlayerHost that also receives the loaded coupon list or a
 * load error.
 */
package app.welfare.coupon;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface CouponView extends PlayerHost {

    void showCoupons(List<CouponEntity> couponList);

    void showError(RxCompatException e);
}
