/*
 * Fills the five interactor fields of a ZenithDashBoardPresenter from Dagger providers once the
 * presenter has been constructed. injectMembers sets all five at once and calls get() on each
 * provider at that moment. The static inject methods set one field each, for callers that inject
 * fields singly. Writing the fields directly depends on their being package-private in this same
 * package.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import javax.inject.Provider;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import dagger.MembersInjector;

/**
 *
 * @see ZenithDashBoardPresenter
 */
public final class ZenithDashBoardPresenter_MembersInjector
        implements MembersInjector<ZenithDashBoardPresenter> {
    /**
     * There is one provider per presenter field; whether get() returns a shared or a new
     * interactor depends on the provider's binding, not on this class.
     */
    private final Provider<ZenithUserInteractor> userInteractorProvider;

    private final Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider;

    private final Provider<ZenithRankingInteractor> rankingInteractorProvider;

    private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

    private final Provider<ZenithGlobalInteractor> globalInteractorProvider;

    public ZenithDashBoardPresenter_MembersInjector(
            Provider<ZenithUserInteractor> userInteractorProvider,
            Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider,
            Provider<ZenithRankingInteractor> rankingInteractorProvider,
            Provider<ZenithOnLineInteractor> onLineInteractorProvider,
            Provider<ZenithGlobalInteractor> globalInteractorProvider) {
        // The checks are asserts, so they apply only with assertions enabled; with them off, a
        // null provider is kept and throws on its first get().
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert mainConfigInteractorProvider != null;
        this.mainConfigInteractorProvider = mainConfigInteractorProvider;
        assert rankingInteractorProvider != null;
        this.rankingInteractorProvider = rankingInteractorProvider;
        assert onLineInteractorProvider != null;
        this.onLineInteractorProvider = onLineInteractorProvider;
        assert globalInteractorProvider != null;
        this.globalInteractorProvider = globalInteractorProvider;
    }

    /**
     * Only forwards to the constructor, so it makes the same checks.
     */
    public static MembersInjector<ZenithDashBoardPresenter> create(
            Provider<ZenithUserInteractor> userInteractorProvider,
            Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider,
            Provider<ZenithRankingInteractor> rankingInteractorProvider,
            Provider<ZenithOnLineInteractor> onLineInteractorProvider,
            Provider<ZenithGlobalInteractor> globalInteractorProvider) {
        return new ZenithDashBoardPresenter_MembersInjector(
                userInteractorProvider,
                mainConfigInteractorProvider,
                rankingInteractorProvider,
                onLineInteractorProvider,
                globalInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithDashBoardPresenter instance) {
        // Rejects null with an explicit message before any provider is called, so no provider is
        // asked for a value when the target is null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order, so a provider that throws leaves every later
        // field still null.
        instance.userInteractor = userInteractorProvider.get();
        instance.mainConfigInteractor = mainConfigInteractorProvider.get();
        instance.rankingInteractor = rankingInteractorProvider.get();
        instance.onLineInteractor = onLineInteractorProvider.get();
        instance.globalInteractor = globalInteractorProvider.get();

    }

    /**
     * Sets only userInteractor and leaves the other fields as they are; unlike injectMembers it
     * has no explicit null check, so a null instance fails on the field write with a plain
     * NullPointerException.
     */
    public static void injectUserInteractor(
            ZenithDashBoardPresenter instance,
            Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Each remaining static setter follows the same pattern for its own field.
     */
    public static void injectMainConfigInteractor(
            ZenithDashBoardPresenter instance,
            Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider) {
        instance.mainConfigInteractor = mainConfigInteractorProvider.get();
    }

    public static void injectRankingInteractor(
            ZenithDashBoardPresenter instance,
            Provider<ZenithRankingInteractor> rankingInteractorProvider) {
        instance.rankingInteractor = rankingInteractorProvider.get();
    }

    public static void injectOnLineInteractor(
            ZenithDashBoardPresenter instance,
            Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        instance.onLineInteractor = onLineInteractorProvider.get();
    }

    public static void injectGlobalInteractor(
            ZenithDashBoardPresenter instance,
            Provider<ZenithGlobalInteractor> globalInteractorProvider) {
        instance.globalInteractor = globalInteractorProvider.get();
    }
}
