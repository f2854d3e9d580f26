/*
 * Callbacks that VipCardListPresenter invokes with request results. Because the interface extends
 * PlayerHost, the same object can come through the presenter's constructor.
 */
package welfare.vipcardlist.mvp;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface VipCardListView extends PlayerHost {
    void showVipCards(List<VipCardListEntity> vipCardListEntities);

    /**
     * Receives null when the coupon request fails.
     */
    void showCoupon(CouponDialogEntity data);

    void showCount(Integer count);

    void onCountError(RxCompatException exception);

    void onVipListError(Throwable throwable);
}
