/*
 * Fills the presenter field of a ZenithNewbieActivity from a Dagger provider, so the activity can
 * bind it in onCreate; each injection calls get() on the provider.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithNewbieActivity_MembersInjector implements MembersInjector<ZenithNewbieActivity> {
    private final Provider<ZenithNewbiePresenter> presenterProvider;

    public ZenithNewbieActivity_MembersInjector(Provider<ZenithNewbiePresenter> presenterProvider) {
        super();
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithNewbieActivity> create(Provider<ZenithNewbiePresenter> presenterProvider) {
        return new ZenithNewbieActivity_MembersInjector(presenterProvider);
    }

    public void injectMembers(ZenithNewbieActivity activity) {
        // A null activity is rejected with a NullPointerException carrying a clear message.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        activity.presenter = this.presenterProvider.get();
    }

    /**
     * Static variant with no null check that uses a caller-supplied provider.
     */
    public static void injectPresenter(ZenithNewbieActivity activity, Provider<ZenithNewbiePresenter> presenterProvider) {
        activity.presenter = presenterProvider.get();
    }
}
