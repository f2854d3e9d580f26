package com.dalsaria.zenith.library.ui.award;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.b;

/**
 * Fills userInteractor and awardInteractor on a ZenithAwardPresenter, taking each value from its
 * own provider.
 */
public final class ZenithAwardPresenter_MembersInjector implements b<ZenithAwardPresenter> {
    private final a_2<ZenithUserInteractor> userInteractorProvider;
    private final a_2<ZenithAwardInteractor> awardInteractorProvider;

    public ZenithAwardPresenter_MembersInjector(a_2<ZenithUserInteractor> userInteractorProvider, a_2<ZenithAwardInteractor> awardInteractorProvider) {
        // These asserts are skipped unless assertions are enabled. A null provider would then fail
        // only when injectMembers calls get().
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert awardInteractorProvider != null;
        this.awardInteractorProvider = awardInteractorProvider;
    }

    public static b<ZenithAwardPresenter> create(a_2<ZenithUserInteractor> userInteractorProvider, a_2<ZenithAwardInteractor> awardInteractorProvider) {
        return new ZenithAwardPresenter_MembersInjector(userInteractorProvider, awardInteractorProvider);
    }

    @Override
    public final void injectMembers(ZenithAwardPresenter instance) {
        // A null instance throws instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both fields are set on every call, userInteractor first. Each call gets a new value
            // from its provider.
            instance.userInteractor = this.userInteractorProvider.get();
            instance.awardInteractor = this.awardInteractorProvider.get();
        }
    }

    /**
     * Sets only userInteractor, with no null check on instance.
     */
    public static void injectUserInteractor(ZenithAwardPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Sets only awardInteractor, with no null check on instance.
     */
    public static void injectAwardInteractor(ZenithAwardPresenter instance, a_2<ZenithAwardInteractor> awardInteractorProvider) {
        instance.awardInteractor = awardInteractorProvider.get();
    }
}
