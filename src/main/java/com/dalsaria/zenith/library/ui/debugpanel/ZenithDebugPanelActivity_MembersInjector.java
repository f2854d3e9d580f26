/*
 * Dagger members injector for `ZenithDebugPanelActivity`. It assigns the activity's `presenter`
 * field from a `ZenithDebugPanelPresenter` provider. `injectMembers` rejects a null activity and
 * asks the provider once per call. The static `injectPresenter` does the same assignment with a
 * caller-given provider and no null check.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithDebugPanelActivity_MembersInjector implements MembersInjector<ZenithDebugPanelActivity> {
    private final Provider<ZenithDebugPanelPresenter> presenterProvider;

    public ZenithDebugPanelActivity_MembersInjector(Provider<ZenithDebugPanelPresenter> presenterProvider) {
        // Assertions run only when enabled at runtime, so a null provider may otherwise be stored
        // and fail later, at `get()`.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithDebugPanelActivity> create(Provider<ZenithDebugPanelPresenter> presenterProvider) {
        return new ZenithDebugPanelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(ZenithDebugPanelActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ZenithDebugPanelActivity instance, Provider<ZenithDebugPanelPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
