/*
 * A Dagger provider that builds a `ZenithDebugPanelPresenter`. Each `get()` constructs a presenter
 * with a `Viewer` taken from `viewerProvider`. It then runs the presenter members injector on it,
 * which fills the injected fields, such as `debugPanelInteractor`, before the instance is
 * returned. The constructor argument therefore exists first, and field-injected members are set
 * only after the constructor has finished.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithDebugPanelPresenter_Factory implements Provider<ZenithDebugPanelPresenter> {
    private final MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithDebugPanelPresenter_Factory(MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        assert zenithDebugPanelPresenterMembersInjector != null;
        this.zenithDebugPanelPresenterMembersInjector = zenithDebugPanelPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithDebugPanelPresenter get() {
        // `MembersInjectors.injectMembers` returns the same instance it injected, so the fully
        // injected presenter is what `get` hands back.
        return MembersInjectors.injectMembers(zenithDebugPanelPresenterMembersInjector, new ZenithDebugPanelPresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that just wraps both arguments in a new factory; its asserts apply here
     * too.
     */
    public static Provider<ZenithDebugPanelPresenter> create$c86289d(MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithDebugPanelPresenter_Factory(zenithDebugPanelPresenterMembersInjector, viewerProvider);
    }
}
