/*
 * Supplies ZenithNewbiePresenter instances. Each get builds a new presenter from the viewer that
 * viewerProvider yields, then passes it through the members injector to fill its interactor
 * fields.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithNewbiePresenter_Factory implements Provider<ZenithNewbiePresenter> {
    private final MembersInjector<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithNewbiePresenter_Factory(
            MembersInjector<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These assert statements run only when the JVM has assertions enabled.
        assert zenithNewbiePresenterMembersInjector != null;
        this.zenithNewbiePresenterMembersInjector = zenithNewbiePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithNewbiePresenter get() {
        // Construction comes first and injection second, because the constructor sets only the
        // viewer. Returning the constructed object without injection would leave both interactors
        // null.
        return MembersInjectors.injectMembers(
                zenithNewbiePresenterMembersInjector, new ZenithNewbiePresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that wraps the two arguments in a new factory without any other work.
     */
    public static Provider<ZenithNewbiePresenter> create$c86289d(
            MembersInjector<ZenithNewbiePresenter> zenithNewbiePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithNewbiePresenter_Factory(zenithNewbiePresenterMembersInjector, viewerProvider);
    }
}
