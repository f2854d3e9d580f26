/*
 * Dagger members injector for `ZenithDebugPanelPresenter`. It sets the presenter's
 * `debugPanelInteractor` field from a `ZenithDebugPanelInteractor` provider.
 * `ZenithDebugPanelPresenter_Factory` calls it right after constructing a presenter.
 * `injectMembers` throws a `NullPointerException` for a null presenter. The static
 * `injectDebugPanelInteractor` performs the same assignment with a caller-supplied provider and
 * skips the null check.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

import dagger.MembersInjector;

public final class ZenithDebugPanelPresenter_MembersInjector implements MembersInjector<ZenithDebugPanelPresenter> {
    private final Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider;

    public ZenithDebugPanelPresenter_MembersInjector(Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        assert debugPanelInteractorProvider != null;
        this.debugPanelInteractorProvider = debugPanelInteractorProvider;
    }

    public static MembersInjector<ZenithDebugPanelPresenter> create(Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        return new ZenithDebugPanelPresenter_MembersInjector(debugPanelInteractorProvider);
    }

    @Override
    public final void injectMembers(ZenithDebugPanelPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each call; whether that gives a shared or a new interactor
        // depends on how the provider is scoped.
        instance.debugPanelInteractor = debugPanelInteractorProvider.get();
    }

    public static void injectDebugPanelInteractor(ZenithDebugPanelPresenter instance, Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
        instance.debugPanelInteractor = debugPanelInteractorProvider.get();
    }
}
