package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.a.a_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import dagger.b;

/**
 * Fills the injected onLineInteractor field on an already constructed presenter.
 */
public final class ZenithOnLineShowAnswerPresenter_MembersInjector implements b<ZenithOnLineShowAnswerPresenter> {
    private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

    public ZenithOnLineShowAnswerPresenter_MembersInjector(a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
        assert onLineInteractorProvider != null;
        this.onLineInteractorProvider = onLineInteractorProvider;
    }

    public static b<ZenithOnLineShowAnswerPresenter> create(a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
        return new ZenithOnLineShowAnswerPresenter_MembersInjector(onLineInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineShowAnswerPresenter instance) {
        // Null instances are rejected here, but the static injectOnLineInteractor below has no
        // such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.onLineInteractor = onLineInteractorProvider.get();
    }

    /**
     * Takes a fresh value from the provider on each call.
     */
    public static void injectOnLineInteractor(ZenithOnLineShowAnswerPresenter instance, a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
        instance.onLineInteractor = onLineInteractorProvider.get();
    }
}
