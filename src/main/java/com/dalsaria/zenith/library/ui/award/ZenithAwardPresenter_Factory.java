/*
 * Supplies ZenithAwardPresenter instances. get builds a presenter with the viewer from
 * viewerProvider, runs the members injector on it to fill its interactor fields, and then returns
 * it. create$c86289d is a static way to build this factory from the same two arguments.
 */
package com.dalsaria.zenith.library.ui.award;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithAwardPresenter_Factory implements Provider<ZenithAwardPresenter> {
    private final MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithAwardPresenter_Factory(MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These checks apply only when assertions are enabled.
        assert zenithAwardPresenterMembersInjector != null;
        this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithAwardPresenter get() {
        // The constructor runs before the injection, so the interactor fields are still unset
        // while the presenter is being constructed. Each get builds a new presenter.
        return MembersInjectors.injectMembers(this.zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(this.viewerProvider.get()));
    }

    public static Provider<ZenithAwardPresenter> create$c86289d(MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithAwardPresenter_Factory(zenithAwardPresenterMembersInjector, viewerProvider);
    }
}
