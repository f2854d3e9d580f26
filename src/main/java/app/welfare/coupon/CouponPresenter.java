/*
 * Presenter contract for coupons, adding nothing beyond BasicDestroyable.
 */
package app.welfare.coupon;

import app.mvp.presenter.BasicDestroyable;

public interface CouponPresenter extends BasicDestroyable {
}
