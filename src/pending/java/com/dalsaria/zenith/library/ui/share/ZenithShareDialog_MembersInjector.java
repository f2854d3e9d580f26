package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import dagger.b;

public final class ZenithShareDialog_MembersInjector implements b<ZenithShareDialog> {
    private final a_2<ZenithSharePresenter> sharePresenterProvider;

    public ZenithShareDialog_MembersInjector(a_2<ZenithSharePresenter> sharePresenterProvider) {
        assert sharePresenterProvider != null;
        this.sharePresenterProvider = sharePresenterProvider;
    }

    public static b<ZenithShareDialog> create(a_2<ZenithSharePresenter> sharePresenterProvider) {
        return new ZenithShareDialog_MembersInjector(sharePresenterProvider);
    }

    /**
     * A null instance throws. The presenter is fetched from the provider each time this runs.
     */
    public void injectMembers(ZenithShareDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sharePresenter = this.sharePresenterProvider.get();
    }

    /**
     * Sets the presenter from the given provider, with no null check on the instance.
     */
    public static void injectSharePresenter(ZenithShareDialog instance, a_2<ZenithSharePresenter> sharePresenterProvider) {
        instance.sharePresenter = sharePresenterProvider.get();
    }
}
