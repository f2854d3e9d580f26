/*
 * Provider that builds a new ranking presenter on each get. It constructs the presenter with the
 * viewer from the viewer provider, then runs the members injector to fill the interactor fields
 * before returning it. Construction must come first, since those fields are only set by injection.
 */
package com.dalsaria.zenith.library.ui.ranking;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class ZenithRankingPresenter_Factory implements Provider<ZenithRankingPresenter> {
    private final MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider;

    public ZenithRankingPresenter_Factory(MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        assert zenithRankingPresenterMembersInjector != null;
        this.zenithRankingPresenterMembersInjector = zenithRankingPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public final ZenithRankingPresenter get() {
        // injectMembers returns the same instance after filling it, so callers receive a presenter
        // whose interactor fields are already assigned.
        return MembersInjectors.injectMembers(this.zenithRankingPresenterMembersInjector, new ZenithRankingPresenter(this.viewerProvider.get()));
    }

    public static Provider<ZenithRankingPresenter> create(MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.viewer.Viewer> viewerProvider) {
        return new ZenithRankingPresenter_Factory(zenithRankingPresenterMembersInjector, viewerProvider);
    }
}
