/*
 * Builds dashboard presenters for injection. get() constructs a new ZenithDashBoardPresenter from
 * the viewer provider's current value, then runs the members injector on it, so the interactor
 * fields are set before the instance is returned.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 *
 * @see ZenithDashBoardPresenter
 */
public final class ZenithDashBoardPresenter_Factory implements Provider<ZenithDashBoardPresenter> {
    private final MembersInjector<ZenithDashBoardPresenter>
            zenithDashBoardPresenterMembersInjector;

    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer>
            viewerProvider;

    public ZenithDashBoardPresenter_Factory(
            MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        // These asserts run only when assertions are enabled; with them off, a null argument is
        // stored without any check.
        assert zenithDashBoardPresenterMembersInjector != null;
        this.zenithDashBoardPresenterMembersInjector = zenithDashBoardPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithDashBoardPresenter get() {
        // Each call makes a distinct presenter. Injection has to follow construction because the
        // constructor takes only the viewer.
        return MembersInjectors.injectMembers(
                zenithDashBoardPresenterMembersInjector,
                new ZenithDashBoardPresenter(viewerProvider.get()));
    }

    public static Provider<ZenithDashBoardPresenter> create$c86289d(
            MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithDashBoardPresenter_Factory(
                zenithDashBoardPresenterMembersInjector, viewerProvider);
    }
}
