/*
 * Dagger members injector that sets the presenter field of a ZenithOnLineMidLoseView from a
 * presenter provider. injectMembers rejects a null view with a NullPointerException, while the
 * static injectPresenter does the same assignment without that check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithOnLineMidLoseView_MembersInjector implements MembersInjector<ZenithOnLineMidLoseView> {
    private final Provider<ZenithOnLineMidLosePresenter> presenterProvider;

    public ZenithOnLineMidLoseView_MembersInjector(Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithOnLineMidLoseView> create(Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        return new ZenithOnLineMidLoseView_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithOnLineMidLoseView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Reads the provider on every call, so injecting the same view again replaces the field
        // with whatever the provider returns then.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithOnLineMidLoseView instance, Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
