/*
 * Dagger members injector that sets MineCouponPresenter's interactor from a MineCouponService
 * provider and its loader from a UserInfoListener provider. Its type matches the members injector
 * that FilmTicketPresenterFactory runs on each newly constructed presenter.
 */
package app.mine.coupon;

import app.data.repository.MineCouponService;
import app.data.repository.UserInfoListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilmTicketPresenterInjector implements MembersInjector<MineCouponPresenter> {
    public final Provider<MineCouponService> serviceProvider;
    public final Provider<UserInfoListener> dataSourceProvider;

    public FilmTicketPresenterInjector(Provider<MineCouponService> serviceProvider, Provider<UserInfoListener> dataSourceProvider) {
        this.serviceProvider = serviceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<MineCouponPresenter> create(Provider<MineCouponService> serviceProvider, Provider<UserInfoListener> dataSourceProvider) {
        return new FilmTicketPresenterInjector(serviceProvider, dataSourceProvider);
    }

    @Override
    public void injectMembers(MineCouponPresenter instance) {
        // Null is refused with NullPointerException before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are overwritten on every call, so injecting the same presenter twice
        // replaces earlier values with whatever the providers return next.
        instance.interactor = serviceProvider.get();
        instance.loader = dataSourceProvider.get();
    }
}
