package com.dalsaria.zenith.library.ui.debugpanel;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

import dagger.b;

/**
 * Fills the debugPanelInteractor field of ZenithDebugPanelPresenter from a provider.
 */
public final class ZenithDebugPanelPresenter_MembersInjector implements b<ZenithDebugPanelPresenter> {
    private final a_2<ZenithDebugPanelInteractor> debugPanelInteractorProvider;

    public ZenithDebugPanelPresenter_MembersInjector(a_2<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        // Only enforced when assertions are enabled. A null provider otherwise surfaces as an
        // exception at injection time.
        assert debugPanelInteractorProvider != null;
        this.debugPanelInteractorProvider = debugPanelInteractorProvider;
    }

    public static b<ZenithDebugPanelPresenter> create(a_2<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        return new ZenithDebugPanelPresenter_MembersInjector(debugPanelInteractorProvider);
    }

    @Override
    public final void injectMembers(ZenithDebugPanelPresenter instance) {
        // Rejects a null target with a NullPointerException before touching the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.debugPanelInteractor = debugPanelInteractorProvider.get();
    }

    /**
     * Static form of the same assignment, with no null check on instance.
     */
    public static void injectDebugPanelInteractor(ZenithDebugPanelPresenter instance, a_2<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        instance.debugPanelInteractor = debugPanelInteractorProvider.get();
    }
}
