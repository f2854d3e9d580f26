/*
 * Sets the userInteractor and awardInteractor fields of ZenithAwardPresenter from two providers.
 * injectMembers sets both fields on a given instance. The two static methods each set one field
 * from a provider passed in, and they do no null check on the instance.
 */
package com.dalsaria.zenith.library.ui.award;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithAwardPresenter_MembersInjector implements MembersInjector<ZenithAwardPresenter> {
    private final Provider<ZenithUserInteractor> userInteractorProvider;
    private final Provider<ZenithAwardInteractor> awardInteractorProvider;

    public ZenithAwardPresenter_MembersInjector(Provider<ZenithUserInteractor> userInteractorProvider, Provider<ZenithAwardInteractor> awardInteractorProvider) {
        // The null checks on the providers run only when assertions are enabled.
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert awardInteractorProvider != null;
        this.awardInteractorProvider = awardInteractorProvider;
    }

    public static MembersInjector<ZenithAwardPresenter> create(Provider<ZenithUserInteractor> userInteractorProvider, Provider<ZenithAwardInteractor> awardInteractorProvider) {
        return new ZenithAwardPresenter_MembersInjector(userInteractorProvider, awardInteractorProvider);
    }

    @Override
    public final void injectMembers(ZenithAwardPresenter instance) {
        // A null presenter is rejected with a NullPointerException and a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both request methods of the presenter dereference these fields, so injection has to
            // finish before either request is made.
            instance.userInteractor = this.userInteractorProvider.get();
            instance.awardInteractor = this.awardInteractorProvider.get();
        }
    }

    /**
     * A null instance here fails with a NullPointerException on the field assignment, not with the
     * message used by injectMembers.
     */
    public static void injectUserInteractor(ZenithAwardPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectAwardInteractor(ZenithAwardPresenter instance, Provider<ZenithAwardInteractor> awardInteractorProvider) {
        instance.awardInteractor = awardInteractorProvider.get();
    }
}
