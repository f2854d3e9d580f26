/*
 * Dagger factory that builds a new CouponPresenterImpl on each get call. The view from
 * viewProvider goes into the constructor, and the members injector then fills the instance's
 * injected fields.
 */
package app.welfare.coupon;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.PlayerHost;

import javax.inject.Provider;

public final class CouponPresenterImplFactory implements Factory<CouponPresenterImpl> {

    private final MembersInjector<CouponPresenterImpl> membersInjector;

    private final Provider<PlayerHost> viewProvider;

    public CouponPresenterImplFactory(MembersInjector<CouponPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    public static Factory<CouponPresenterImpl> create(MembersInjector<CouponPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
        return new CouponPresenterImplFactory(membersInjector, viewProvider);
    }

    @Override
    public CouponPresenterImpl get() {
        MembersInjector<CouponPresenterImpl> injector = membersInjector;
        CouponPresenterImpl instance = new CouponPresenterImpl(viewProvider.get());
        // Runs after construction because fields can only be injected into an existing instance;
        // skipping it would leave those fields unset.
        MembersInjectors.injectMembers(injector, instance);
        return instance;
    }
}
