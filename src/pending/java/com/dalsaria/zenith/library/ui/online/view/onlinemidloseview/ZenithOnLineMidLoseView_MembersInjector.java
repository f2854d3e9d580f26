package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import a.a.a_2;

import dagger.b;

/**
 * Sets presenter on the view from the provider.
 */
public final class ZenithOnLineMidLoseView_MembersInjector implements b<ZenithOnLineMidLoseView> {
    private final a_2<ZenithOnLineMidLosePresenter> presenterProvider;

    public ZenithOnLineMidLoseView_MembersInjector(a_2<ZenithOnLineMidLosePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b<ZenithOnLineMidLoseView> create(a_2<ZenithOnLineMidLosePresenter> presenterProvider) {
        return new ZenithOnLineMidLoseView_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithOnLineMidLoseView instance) {
        // A null instance is rejected with an explicit message. injectPresenter below has no such
        // check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh value from the provider's get.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithOnLineMidLoseView instance, a_2<ZenithOnLineMidLosePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
