/*
 * Builds ZenithInputCodePresenter instances for dependency injection. Each get call takes a Viewer
 * from viewerProvider and constructs the presenter with it. It then runs the new object through
 * the stored members injector, so its injected fields are set before it is returned.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithInputCodePresenter_Factory implements Provider<ZenithInputCodePresenter> {
    private final MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithInputCodePresenter_Factory(MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        assert zenithInputCodePresenterMembersInjector != null;
        this.zenithInputCodePresenterMembersInjector = zenithInputCodePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    public ZenithInputCodePresenter get() {
        // The order is construct first, inject second: the constructor needs only the viewer, and
        // the other fields are assigned by the injector afterwards. A fresh presenter is made on
        // every call.
        return MembersInjectors.injectMembers(this.zenithInputCodePresenterMembersInjector, new ZenithInputCodePresenter(this.viewerProvider.get()));
    }

    /**
     * Static entry that returns the factory typed as a plain Provider, taking the same two
     * arguments as the constructor.
     */
    public static Provider<ZenithInputCodePresenter> create$c86289d(MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithInputCodePresenter_Factory(zenithInputCodePresenterMembersInjector, viewerProvider);
    }
}
