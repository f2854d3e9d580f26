/*
 * Dagger provider for ZenithOnLineMidLosePresenter. Each get call constructs a new presenter from
 * the current viewerProvider value and then runs the members injector on it, so constructor
 * injection always happens before field injection.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithOnLineMidLosePresenter_Factory implements Provider<ZenithOnLineMidLosePresenter> {
    private final MembersInjector<ZenithOnLineMidLosePresenter>
            zenithOnLineMidLosePresenterMembersInjector;

    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithOnLineMidLosePresenter_Factory(MembersInjector<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null
        // viewerProvider is stored and fails only once get is called.
        assert zenithOnLineMidLosePresenterMembersInjector != null;
        this.zenithOnLineMidLosePresenterMembersInjector = zenithOnLineMidLosePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithOnLineMidLosePresenter get() {
        return MembersInjectors.injectMembers(zenithOnLineMidLosePresenterMembersInjector, new ZenithOnLineMidLosePresenter(viewerProvider.get()));
    }

    /**
     * Static factory that returns a new factory for the given members injector and viewer
     * provider.
     */
    public static Provider<ZenithOnLineMidLosePresenter> create$c86289d(MembersInjector<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithOnLineMidLosePresenter_Factory(
                zenithOnLineMidLosePresenterMembersInjector, viewerProvider);
    }
}
