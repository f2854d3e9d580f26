/*
 * Fills a ZenithNewbiePresenter's package-private interactor and userInteractor fields from the
 * two providers it holds. injectMembers sets both fields at once, while the static helpers each
 * set a single field on an instance they are given.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

public final class ZenithNewbiePresenter_MembersInjector implements MembersInjector<ZenithNewbiePresenter> {
    private final Provider<ZenithNewbieInteractor> interactorProvider;
    private final Provider<ZenithUserInteractor> userInteractorProvider;

    public ZenithNewbiePresenter_MembersInjector(
            Provider<ZenithNewbieInteractor> interactorProvider,
            Provider<ZenithUserInteractor> userInteractorProvider) {
        // Checked only when assertions are enabled, so a null provider otherwise fails later, at
        // the get call.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithNewbiePresenter> create(
            Provider<ZenithNewbieInteractor> interactorProvider,
            Provider<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithNewbiePresenter_MembersInjector(interactorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithNewbiePresenter instance) {
        // Rejects a null target up front, so the failure message names the problem instead of
        // failing at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get again, so whether presenters share an interactor depends on how
        // the provider is bound.
        instance.interactor = interactorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Sets only interactor and, unlike injectMembers, does no null check on instance.
     */
    public static void injectInteractor(
            ZenithNewbiePresenter instance,
            Provider<ZenithNewbieInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }

    public static void injectUserInteractor(
            ZenithNewbiePresenter instance,
            Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
