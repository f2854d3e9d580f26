package com.dalsaria.zenith.library.ui.debugpanel;

import a.a.a_2;

import dagger.b;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new presenter from the viewer and then runs member injection on it.
 */
public final class ZenithDebugPanelPresenter_Factory implements a_2<ZenithDebugPanelPresenter> {
    private final b<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithDebugPanelPresenter_Factory(b<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        // These asserts check nothing unless assertions are enabled.
        assert zenithDebugPanelPresenterMembersInjector != null;
        this.zenithDebugPanelPresenterMembersInjector = zenithDebugPanelPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithDebugPanelPresenter get() {
        // The constructor receives the viewer. The new instance and the members injector go to
        // MembersInjectors.a, whose result is returned.
        return MembersInjectors.a(zenithDebugPanelPresenterMembersInjector, new ZenithDebugPanelPresenter(viewerProvider.get()));
    }

    public static a_2<ZenithDebugPanelPresenter> create$c86289d(b<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithDebugPanelPresenter_Factory(zenithDebugPanelPresenterMembersInjector, viewerProvider);
    }
}
