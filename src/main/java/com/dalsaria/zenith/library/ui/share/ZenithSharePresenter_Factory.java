/*
 * Supplies ZenithSharePresenter instances on demand. Each get call builds a presenter around the
 * Viewer from viewerProvider and then runs the stored members injector over it. The interactor
 * fields are therefore set before the caller receives the presenter.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithSharePresenter_Factory implements Provider<ZenithSharePresenter> {
    private final MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithSharePresenter_Factory(MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        assert zenithSharePresenterMembersInjector != null;
        this.zenithSharePresenterMembersInjector = zenithSharePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    public ZenithSharePresenter get() {
        // Every call constructs a new presenter and asks viewerProvider again; nothing is cached.
        return MembersInjectors.injectMembers(this.zenithSharePresenterMembersInjector, new ZenithSharePresenter(this.viewerProvider.get()));
    }

    /**
     * Returns a new factory typed as Provider, taking the same two arguments as the constructor.
     */
    public static Provider<ZenithSharePresenter> create$c86289d(MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithSharePresenter_Factory(zenithSharePresenterMembersInjector, viewerProvider);
    }
}
