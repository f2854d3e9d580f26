package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

public final class ZenithInputCodePresenter_Factory implements a_2<ZenithInputCodePresenter> {
    private final b<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    /**
     * Both arguments are expected to be non-null. These asserts check that only when assertions
     * are enabled.
     */
    public ZenithInputCodePresenter_Factory(b<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithInputCodePresenterMembersInjector != null;
        this.zenithInputCodePresenterMembersInjector = zenithInputCodePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    /**
     * Each call builds a fresh presenter from the viewer the provider returns at that moment.
     * Nothing is cached, and the result passes through the members injector before it is returned.
     */
    public ZenithInputCodePresenter get() {
        return MembersInjectors.a(this.zenithInputCodePresenterMembersInjector, new ZenithInputCodePresenter(this.viewerProvider.get()));
    }

    public static a_2<ZenithInputCodePresenter> create$c86289d(b<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithInputCodePresenter_Factory(zenithInputCodePresenterMembersInjector, viewerProvider);
    }
}
