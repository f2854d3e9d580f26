/*
 * Dagger members injector that fills ZenithDebugPanelInteractorImpl's globalPrefsHelper from a
 * Provider of ZenithPrefsHelper. injectMembers rejects a null instance with a descriptive
 * exception, then assigns the field, and the static helper does the same assignment without that
 * check. Each call asks the provider again, so sharing depends on the provider's scope.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import dagger.MembersInjector;

public final class ZenithDebugPanelInteractorImpl_MembersInjector
        implements MembersInjector<ZenithDebugPanelInteractorImpl> {
    private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

    public ZenithDebugPanelInteractorImpl_MembersInjector(
            Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        // Checked only with assertions enabled; otherwise a null provider is kept and fails on its
        // first get().
        assert globalPrefsHelperProvider != null;
        this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    }

    public static MembersInjector<ZenithDebugPanelInteractorImpl> create(
            Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        return new ZenithDebugPanelInteractorImpl_MembersInjector(globalPrefsHelperProvider);
    }

    @Override
    public final void injectMembers(ZenithDebugPanelInteractorImpl instance) {
        // Fails fast with a clear message instead of a bare NullPointerException from the field
        // assignment below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }

    public static void injectGlobalPrefsHelper(
            ZenithDebugPanelInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        // Without an instance null check, a null here throws on the assignment itself.
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }
}
