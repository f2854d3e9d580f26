package com.dalsaria.zenith.library.ui.share;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.b;

public final class ZenithSharePresenter_MembersInjector implements b<ZenithSharePresenter> {
    private final a_2<ZenithGlobalInteractor> globalInteractorProvider;
    private final a_2<ZenithUserInteractor> userInteractorProvider;

    public ZenithSharePresenter_MembersInjector(a_2<ZenithGlobalInteractor> globalInteractorProvider, a_2<ZenithUserInteractor> userInteractorProvider) {
        assert globalInteractorProvider != null;
        this.globalInteractorProvider = globalInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static b<ZenithSharePresenter> create(a_2<ZenithGlobalInteractor> globalInteractorProvider, a_2<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithSharePresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
    }

    /**
     * requestShareQRCode uses both interactors, so both fields are set here before the presenter
     * is used. A null instance throws first.
     */
    public void injectMembers(ZenithSharePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.globalInteractor = this.globalInteractorProvider.get();
        instance.userInteractor = this.userInteractorProvider.get();
    }

    /**
     * Sets only globalInteractor, with no null check on the instance. userInteractor stays as it
     * was.
     */
    public static void injectGlobalInteractor(ZenithSharePresenter instance, a_2<ZenithGlobalInteractor> globalInteractorProvider) {
        instance.globalInteractor = globalInteractorProvider.get();
    }

    /**
     * Sets only userInteractor, with no null check on the instance. globalInteractor stays as it
     * was.
     */
    public static void injectUserInteractor(ZenithSharePresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
