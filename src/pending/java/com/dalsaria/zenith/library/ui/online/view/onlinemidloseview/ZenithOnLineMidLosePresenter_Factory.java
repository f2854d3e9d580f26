package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Builds ZenithOnLineMidLosePresenter from the viewer provider and applies the members injector to
 * it.
 */
public final class ZenithOnLineMidLosePresenter_Factory implements a_2<ZenithOnLineMidLosePresenter> {
    private final b<ZenithOnLineMidLosePresenter>
            zenithOnLineMidLosePresenterMembersInjector;

    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithOnLineMidLosePresenter_Factory(b<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // Assert checks run only when assertions are enabled. Otherwise a null argument is stored
        // and shows up only when get() runs.
        assert zenithOnLineMidLosePresenterMembersInjector != null;
        this.zenithOnLineMidLosePresenterMembersInjector = zenithOnLineMidLosePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithOnLineMidLosePresenter get() {
        // Each call builds a new presenter with the viewer the provider gives at that moment.
        return MembersInjectors.a(zenithOnLineMidLosePresenterMembersInjector, new ZenithOnLineMidLosePresenter(viewerProvider.get()));
    }

    public static a_2<ZenithOnLineMidLosePresenter> create$c86289d(b<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLineMidLosePresenter_Factory(
                zenithOnLineMidLosePresenterMembersInjector, viewerProvider);
    }
}
