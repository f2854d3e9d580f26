package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Every get() creates a new presenter from viewerProvider's viewer and then injects its
 * interactors.
 */
public final class ZenithOnLineInfoPresenter_Factory implements a_2<ZenithOnLineInfoPresenter> {
    private final b<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithOnLineInfoPresenter_Factory(b<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider fails
        // later, at get().
        assert zenithOnLineInfoPresenterMembersInjector != null;
        this.zenithOnLineInfoPresenterMembersInjector = zenithOnLineInfoPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineInfoPresenter get() {
        // The presenter has to exist before its members can be injected, so the interactor fields
        // are null during the constructor.
        return MembersInjectors.a(zenithOnLineInfoPresenterMembersInjector, new ZenithOnLineInfoPresenter(viewerProvider.get()));
    }

    public static a_2<ZenithOnLineInfoPresenter> create$c86289d(b<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLineInfoPresenter_Factory(zenithOnLineInfoPresenterMembersInjector, viewerProvider);
    }
}
