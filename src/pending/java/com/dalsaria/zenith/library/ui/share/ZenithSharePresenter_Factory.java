package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

public final class ZenithSharePresenter_Factory implements a_2<ZenithSharePresenter> {
    private final b<ZenithSharePresenter> zenithSharePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    /**
     * Both arguments are expected to be non-null. The asserts enforce this only when assertions
     * are enabled.
     */
    public ZenithSharePresenter_Factory(b<ZenithSharePresenter> zenithSharePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithSharePresenterMembersInjector != null;
        this.zenithSharePresenterMembersInjector = zenithSharePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    /**
     * Each call constructs a new presenter from the current viewer and passes it through the
     * members injector. No instance is kept between calls.
     */
    public ZenithSharePresenter get() {
        return MembersInjectors.a(this.zenithSharePresenterMembersInjector, new ZenithSharePresenter(this.viewerProvider.get()));
    }

    public static a_2<ZenithSharePresenter> create$c86289d(b<ZenithSharePresenter> zenithSharePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithSharePresenter_Factory(zenithSharePresenterMembersInjector, viewerProvider);
    }
}
