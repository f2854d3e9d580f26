package com.dalsaria.zenith.library.ui.dashboard;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 *
 * @see ZenithDashBoardPresenter
 */
public final class ZenithDashBoardPresenter_Factory implements a_2<ZenithDashBoardPresenter> {
    private final b<ZenithDashBoardPresenter>
            zenithDashBoardPresenterMembersInjector;

    private final a_2<com.dalsaria.mvparchitecture.c.a_2>
            viewerProvider;

    public ZenithDashBoardPresenter_Factory(
            b<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and fails later, at get().
        assert zenithDashBoardPresenterMembersInjector != null;
        this.zenithDashBoardPresenterMembersInjector = zenithDashBoardPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithDashBoardPresenter get() {
        // Each call builds a new presenter from the viewer provider's current value. Its
        // interactor fields are not set by the constructor and come from the members injector
        // passed alongside.
        return MembersInjectors.a(
                zenithDashBoardPresenterMembersInjector,
                new ZenithDashBoardPresenter(viewerProvider.get()));
    }

    public static a_2<ZenithDashBoardPresenter> create$c86289d(
            b<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithDashBoardPresenter_Factory(
                zenithDashBoardPresenterMembersInjector, viewerProvider);
    }
}
