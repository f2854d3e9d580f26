/*
 * Fills the presenter's onLineInteractor field from a provider. injectMembers rejects a null
 * target before assigning anything. The static injectOnLineInteractor sets the same field without
 * that check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.MembersInjector;

public final class ZenithOnLineShowAnswerPresenter_MembersInjector implements MembersInjector<ZenithOnLineShowAnswerPresenter> {
    private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

    public ZenithOnLineShowAnswerPresenter_MembersInjector(Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        assert onLineInteractorProvider != null;
        this.onLineInteractorProvider = onLineInteractorProvider;
    }

    public static MembersInjector<ZenithOnLineShowAnswerPresenter> create(Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        return new ZenithOnLineShowAnswerPresenter_MembersInjector(onLineInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineShowAnswerPresenter instance) {
        // A null presenter fails here with an explicit message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every injection, so whether presenters share one interactor
        // depends on that provider.
        instance.onLineInteractor = onLineInteractorProvider.get();
    }

    public static void injectOnLineInteractor(ZenithOnLineShowAnswerPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        instance.onLineInteractor = onLineInteractorProvider.get();
    }
}
