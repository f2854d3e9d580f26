/*
 * Fills a ZenithShareDialog's sharePresenter field. create or the constructor stores the Provider,
 * and injectMembers later assigns a value from it to each dialog given. injectSharePresenter does
 * the same from a provider supplied with each call.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithShareDialog_MembersInjector implements MembersInjector<ZenithShareDialog> {
    private final Provider<ZenithSharePresenter> sharePresenterProvider;

    public ZenithShareDialog_MembersInjector(Provider<ZenithSharePresenter> sharePresenterProvider) {
        assert sharePresenterProvider != null;
        this.sharePresenterProvider = sharePresenterProvider;
    }

    public static MembersInjector<ZenithShareDialog> create(Provider<ZenithSharePresenter> sharePresenterProvider) {
        return new ZenithShareDialog_MembersInjector(sharePresenterProvider);
    }

    /**
     * Throws NullPointerException for a null dialog. The provider is queried once for every
     * injection.
     */
    public void injectMembers(ZenithShareDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sharePresenter = this.sharePresenterProvider.get();
    }

    /**
     * Unlike injectMembers, this has no null check.
     */
    public static void injectSharePresenter(ZenithShareDialog instance, Provider<ZenithSharePresenter> sharePresenterProvider) {
        instance.sharePresenter = sharePresenterProvider.get();
    }
}
