/*
 * Dagger members injector that sets the presenter's package-visible onLineInteractor and
 * userInteractor fields from two providers. injectMembers fills both fields at once, and
 * ZenithOnLineInfoPresenter_Factory calls it right after constructing the presenter. The two
 * static inject methods each set one field from the provider they are given.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineInfoPresenter_MembersInjector implements MembersInjector<ZenithOnLineInfoPresenter> {
    private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

    private final Provider<ZenithUserInteractor> userInteractorProvider;

    public ZenithOnLineInfoPresenter_MembersInjector(Provider<ZenithOnLineInteractor> onLineInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
        assert onLineInteractorProvider != null;
        this.onLineInteractorProvider = onLineInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithOnLineInfoPresenter> create(Provider<ZenithOnLineInteractor> onLineInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithOnLineInfoPresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineInfoPresenter instance) {
        // A null presenter is rejected with a NullPointerException before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether presenters share interactor instances
        // depends on the scope of those providers.
        instance.onLineInteractor = onLineInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Unlike injectMembers, this method does no null check, so a null presenter fails on the field
     * write.
     */
    public static void injectOnLineInteractor(ZenithOnLineInfoPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        instance.onLineInteractor = onLineInteractorProvider.get();
    }

    public static void injectUserInteractor(ZenithOnLineInfoPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
