package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.b;

/**
 * Sets globalPrefsHelper on the debug panel interactor, calling the provider's get() on every
 * injection.
 */
public final class ZenithDebugPanelInteractorImpl_MembersInjector
        implements b<ZenithDebugPanelInteractorImpl> {
    private final a_2<ZenithPrefsHelper> globalPrefsHelperProvider;

    public ZenithDebugPanelInteractorImpl_MembersInjector(
            a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
        // Runs only with assertions enabled; otherwise a null provider fails at the first
        // injection.
        assert globalPrefsHelperProvider != null;
        this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    }

    public static b<ZenithDebugPanelInteractorImpl> create(
            a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
        return new ZenithDebugPanelInteractorImpl_MembersInjector(globalPrefsHelperProvider);
    }

    @Override
    public final void injectMembers(ZenithDebugPanelInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }

    /**
     * Static form for one instance; unlike injectMembers, it does not check instance for null.
     */
    public static void injectGlobalPrefsHelper(
            ZenithDebugPanelInteractorImpl instance, a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }
}
