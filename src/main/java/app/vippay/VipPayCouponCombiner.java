/*
 * Zip function for VipPayPresenter.pay: it casts the first argument to the pay data bean and the
 * second to the coupon list, writes coupon prices into the bean through applyCouponPrices, and
 * returns that same bean.
 */
package app.vippay;

import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 合并支付信息与优惠券列表，写入优惠后价格
 */
public final class VipPayCouponCombiner implements BiFunction {

    private final VipPayPresenter presenter;

    public VipPayCouponCombiner(VipPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        VipCardPayResponse.DataBean bean = (VipCardPayResponse.DataBean) obj;
        presenter.applyCouponPrices(bean, (List) obj2);
        return bean;
    }
}
