/*
 * Dagger factory that builds a ZenithOnLineInfoPresenter from a provided Viewer and then fills its
 * interactor fields through a MembersInjector. The static create$c86289d method wraps both
 * dependencies in a new factory, and each get call produces a new presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineInfoPresenter_Factory implements Provider<ZenithOnLineInfoPresenter> {
    private final MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithOnLineInfoPresenter_Factory(MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These asserts only run when assertions are enabled; otherwise null arguments are stored
        // and fail later in get.
        assert zenithOnLineInfoPresenterMembersInjector != null;
        this.zenithOnLineInfoPresenterMembersInjector = zenithOnLineInfoPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineInfoPresenter get() {
        // Construction comes before injection, so the interactor fields are still null inside the
        // constructor and are set only once injectMembers returns the same instance.
        return MembersInjectors.injectMembers(zenithOnLineInfoPresenterMembersInjector, new ZenithOnLineInfoPresenter(viewerProvider.get()));
    }

    public static Provider<ZenithOnLineInfoPresenter> create$c86289d(MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithOnLineInfoPresenter_Factory(zenithOnLineInfoPresenterMembersInjector, viewerProvider);
    }
}
