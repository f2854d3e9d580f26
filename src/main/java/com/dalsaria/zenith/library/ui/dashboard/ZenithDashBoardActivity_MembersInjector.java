/*
 * Supplies ZenithDashBoardActivity with its presenter through Dagger's MembersInjector contract,
 * reading each value from a Provider. Every injection calls get() again, so whether activities
 * share a presenter depends on the provider. injectMembers rejects a null activity, while the
 * static injectPresenter sets the field directly.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithDashBoardActivity_MembersInjector
        implements MembersInjector<ZenithDashBoardActivity> {
    private final Provider<ZenithDashBoardPresenter> presenterProvider;

    public ZenithDashBoardActivity_MembersInjector(
            Provider<ZenithDashBoardPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithDashBoardActivity> create(
            Provider<ZenithDashBoardPresenter> presenterProvider) {
        return new ZenithDashBoardActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithDashBoardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-private field directly, which is why this class must stay in the
        // activity's package.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithDashBoardActivity instance,
            Provider<ZenithDashBoardPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
