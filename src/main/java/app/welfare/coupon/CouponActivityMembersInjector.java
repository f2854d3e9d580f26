/*
 * Dagger members injector that sets CouponActivity's presenter field from a presenter provider.
 * create wraps the provider. injectMembers throws NullPointerException for a null target and
 * otherwise assigns whatever the provider returns on that call.
 */
package app.welfare.coupon;

import com.tv.wellavex.ui.welfare.coupon.CouponActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivityMembersInjector implements MembersInjector<CouponActivity> {

    private final Provider<CouponPresenterImpl> presenterProvider;

    public CouponActivityMembersInjector(Provider<CouponPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CouponActivity> create(Provider<CouponPresenterImpl> presenterProvider) {
        return new CouponActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CouponActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field injection, so presenter is set only after the activity object exists.
        instance.presenter = presenterProvider.get();
    }
}
