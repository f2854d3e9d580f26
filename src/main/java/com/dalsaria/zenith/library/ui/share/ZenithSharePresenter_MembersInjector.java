/*
 * Fills the two interactor fields of a ZenithSharePresenter, globalInteractor and userInteractor,
 * each from its own Provider. injectMembers sets both at once on a non-null presenter.
 * injectGlobalInteractor and injectUserInteractor each set one field from a provider passed per
 * call and leave the other field untouched. requestShareQRCode uses both fields, so both must be
 * set before it runs.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithSharePresenter_MembersInjector implements MembersInjector<ZenithSharePresenter> {
    private final Provider<ZenithGlobalInteractor> globalInteractorProvider;
    private final Provider<ZenithUserInteractor> userInteractorProvider;

    public ZenithSharePresenter_MembersInjector(Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
        assert globalInteractorProvider != null;
        this.globalInteractorProvider = globalInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithSharePresenter> create(Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithSharePresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
    }

    /**
     * A null presenter raises NullPointerException before either provider is called.
     */
    public void injectMembers(ZenithSharePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The global interactor is fetched before the user interactor, and each provider is called
        // once per injection.
        instance.globalInteractor = this.globalInteractorProvider.get();
        instance.userInteractor = this.userInteractorProvider.get();
    }

    /**
     * No null check: a null instance fails at the field assignment.
     */
    public static void injectGlobalInteractor(ZenithSharePresenter instance, Provider<ZenithGlobalInteractor> globalInteractorProvider) {
        instance.globalInteractor = globalInteractorProvider.get();
    }

    /**
     * Sets only userInteractor; globalInteractor keeps whatever value it already had.
     */
    public static void injectUserInteractor(ZenithSharePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
