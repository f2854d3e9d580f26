/*
 * Fills the presenter field of ZenithMobileLoginActivity from a Dagger Provider. The activity
 * triggers this through getViewerComponent().inject(this) in onCreate, before it calls
 * presenter.bind.
 */
package com.dalsaria.zenith.library.ui.account;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithMobileLoginActivity_MembersInjector implements MembersInjector<ZenithMobileLoginActivity> {
    private final Provider<ZenithLoginPresenter> presenterProvider;

    public ZenithMobileLoginActivity_MembersInjector(Provider<ZenithLoginPresenter> presenterProvider) {
        // assert checks only when assertions are enabled; otherwise a null provider is stored and
        // fails on the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithMobileLoginActivity> create(
            Provider<ZenithLoginPresenter> presenterProvider) {
        return new ZenithMobileLoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithMobileLoginActivity instance) {
        // A null target is rejected here, while the static injectPresenter below has no such
        // check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes whatever the provider returns at that moment.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithMobileLoginActivity instance, Provider<ZenithLoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
