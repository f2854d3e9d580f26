/*
 * Dagger member injector that sets the payService and userService fields of WelfarePayPresenter
 * from their providers. It fits the MembersInjector slot that WelfarePayPresenterFactory.get fills
 * right after construction.
 */
package app.welfare.pay;

import app.data.repository.PayApi;
import app.data.repository.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfarePayPresenterMembersInjector implements MembersInjector<WelfarePayPresenter> {
    public final Provider<PayApi> payServiceProvider;
    public final Provider<UserApi> userServiceProvider;

    public WelfarePayPresenterMembersInjector(Provider<PayApi> payServiceProvider, Provider<UserApi> userServiceProvider) {
        this.payServiceProvider = payServiceProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(WelfarePayPresenter instance) {
        // A null target throws before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both providers are queried on every call, payService first, so sharing of services
            // follows only from the providers.
            instance.payService = payServiceProvider.get();
            instance.userService = userServiceProvider.get();
        }
    }

    public static MembersInjector<WelfarePayPresenter> create(Provider<PayApi> payServiceProvider, Provider<UserApi> userServiceProvider) {
        return new WelfarePayPresenterMembersInjector(payServiceProvider, userServiceProvider);
    }
}
