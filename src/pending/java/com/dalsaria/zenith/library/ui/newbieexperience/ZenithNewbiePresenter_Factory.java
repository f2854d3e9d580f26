package com.dalsaria.zenith.library.ui.newbieexperience;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new ZenithNewbiePresenter around the viewer supplied by viewerProvider.
 */
public final class ZenithNewbiePresenter_Factory implements a_2<ZenithNewbiePresenter> {
    private final b<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithNewbiePresenter_Factory(
            b<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // Java assert only checks when assertions are enabled. Otherwise a null argument is stored
        // and fails later in get().
        assert zenithNewbiePresenterMembersInjector != null;
        this.zenithNewbiePresenterMembersInjector = zenithNewbiePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithNewbiePresenter get() {
        // The constructor sets only viewer. zenithNewbiePresenterMembersInjector receives the new
        // instance here.
        return MembersInjectors.a(
                zenithNewbiePresenterMembersInjector, new ZenithNewbiePresenter(viewerProvider.get()));
    }

    public static a_2<ZenithNewbiePresenter> create$c86289d(
            b<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithNewbiePresenter_Factory(zenithNewbiePresenterMembersInjector, viewerProvider);
    }
}
