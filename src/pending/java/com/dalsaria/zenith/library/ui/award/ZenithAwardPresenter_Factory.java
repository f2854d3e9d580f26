package com.dalsaria.zenith.library.ui.award;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Every get() builds a new ZenithAwardPresenter. Its constructor receives the value of
 * viewerProvider.get().
 */
public final class ZenithAwardPresenter_Factory implements a_2<ZenithAwardPresenter> {
    private final b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithAwardPresenter_Factory(b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // Java assert lines run only when assertions are enabled, so a null argument can pass here
        // unchecked.
        assert zenithAwardPresenterMembersInjector != null;
        this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithAwardPresenter get() {
        // The presenter is constructed first and then passed, along with the members injector, to
        // MembersInjectors.a; that call's result is returned.
        return MembersInjectors.a(this.zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(this.viewerProvider.get()));
    }

    /**
     * Same as calling the constructor directly.
     */
    public static a_2<ZenithAwardPresenter> create$c86289d(b<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithAwardPresenter_Factory(zenithAwardPresenterMembersInjector, viewerProvider);
    }
}
