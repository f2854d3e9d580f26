/*
 * Fills the presenter field of ZenithAwardActivity from a Provider. injectMembers does this for a
 * given instance held by the injector, and injectPresenter does the same through a static call
 * with the provider passed in.
 */
package com.dalsaria.zenith.library.ui.award;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithAwardActivity_MembersInjector implements MembersInjector<ZenithAwardActivity> {
    private final Provider<ZenithAwardPresenter> presenterProvider;

    public ZenithAwardActivity_MembersInjector(Provider<ZenithAwardPresenter> presenterProvider) {
        // This check runs only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithAwardActivity> create(Provider<ZenithAwardPresenter> presenterProvider) {
        return new ZenithAwardActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithAwardActivity instance) {
        // A null activity is rejected with a NullPointerException and a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get on the provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(ZenithAwardActivity instance, Provider<ZenithAwardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
