/*
 * Fills a ZenithInputCodePresenter's userInteractor field from a Provider. injectMembers assigns
 * it on a non-null instance after the instance has been constructed. injectUserInteractor does the
 * same assignment from a provider supplied at call time.
 */
package com.dalsaria.zenith.library.ui.share;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithInputCodePresenter_MembersInjector implements MembersInjector<ZenithInputCodePresenter> {
    private final Provider<ZenithUserInteractor> userInteractorProvider;

    public ZenithInputCodePresenter_MembersInjector(Provider<ZenithUserInteractor> userInteractorProvider) {
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithInputCodePresenter> create(Provider<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithInputCodePresenter_MembersInjector(userInteractorProvider);
    }

    /**
     * A null instance is rejected with NullPointerException. Otherwise the provider is asked once
     * per call.
     */
    public void injectMembers(ZenithInputCodePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = this.userInteractorProvider.get();
    }

    /**
     * Skips the null check, so a null instance fails on the field write instead.
     */
    public static void injectUserInteractor(ZenithInputCodePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
