/*
 * Dagger members injector that sets CouponPresenterImpl's model field to a CouponApi taken from
 * its provider, for use once the presenter has been constructed.
 */
package app.welfare.coupon;

import app.data.repository.CouponApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponPresenterImplMembersInjector implements MembersInjector<CouponPresenterImpl> {

    private final Provider<CouponApi> modelProvider;

    public CouponPresenterImplMembersInjector(Provider<CouponApi> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<CouponPresenterImpl> create(Provider<CouponApi> modelProvider) {
        return new CouponPresenterImplMembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(CouponPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a new get from the provider on each injection; whether that is a shared instance
        // depends on the provider.
        instance.model = modelProvider.get();
    }
}
