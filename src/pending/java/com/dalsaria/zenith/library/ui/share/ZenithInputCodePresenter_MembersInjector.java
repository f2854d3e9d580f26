package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.b;

public final class ZenithInputCodePresenter_MembersInjector implements b<ZenithInputCodePresenter> {
    private final a_2<ZenithUserInteractor> userInteractorProvider;

    public ZenithInputCodePresenter_MembersInjector(a_2<ZenithUserInteractor> userInteractorProvider) {
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static b<ZenithInputCodePresenter> create(a_2<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithInputCodePresenter_MembersInjector(userInteractorProvider);
    }

    /**
     * A null instance throws. Otherwise userInteractor is taken from the provider anew on every
     * call.
     */
    public void injectMembers(ZenithInputCodePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = this.userInteractorProvider.get();
    }

    /**
     * Sets only userInteractor, with no null check on the instance, unlike injectMembers.
     */
    public static void injectUserInteractor(ZenithInputCodePresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
